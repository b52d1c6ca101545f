/*
 * Supplies six captioned call-to-action banner samples for previews, each a full
 * CallToActionBannerData built from literal text, CTAButton links and theme spacing. The class
 * exposes them through the values property that PreviewData requires, and the companion keeps the
 * full and long-text samples so other code can reuse them. The captions name the case each entry
 * covers: no subtext, no buttons, title only, four buttons and long text.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * Only overrides values, so callers get the same fixed list of banners in the order declared
 * below.
 */
internal class CallToActionBannerPreviewData: PreviewData<CallToActionBannerData>() {
    /**
     * Returns the stored sequence rather than building a new one on each read, so repeated reads
     * yield the same CaptionedContent objects. A sequenceOf sequence can be iterated again.
     */
    override val values: Sequence<CaptionedContent<CallToActionBannerData>>
        get() = previewValues

    /**
     * The first and last entries come from the companion, which is initialised before any instance
     * exists. So both are set by the time this property is built. In the other entries the unnamed
     * third argument is the buttons list, passed by position.
     */
    private val previewValues = sequenceOf(
        CaptionedContent(
            content = fullCtaBannerData,
            caption = "Full CTA Banner"
        ),
        CaptionedContent(
            content = CallToActionBannerData(
                title = "Help shape the Northwind app",
                subText = null,
                listOf(CTAButton("Let's go", Link(listOf(Payload("url", "www.northwind.example"))))),
                spacing = Spacing.Theme,
                internalPadding = Spacing.Theme,
            ),
            caption = "No subtext"
        ),
        CaptionedContent(
            content = CallToActionBannerData(
                title = "Just a message from the Northwind app",
                subText = "This is where more message details will be",
                listOf(),
                spacing = Spacing.Theme,
                internalPadding = Spacing.Theme,
            ),
            caption = "No buttons"
        ),
        CaptionedContent(
            content = CallToActionBannerData(
                title = "Just a message from the Northwind app",
                subText = null,
                listOf(),
                spacing = Spacing.Theme,
                internalPadding = Spacing.Theme,
            ),
            caption = "Just a title"
        ),
        CaptionedContent(
            content = CallToActionBannerData(
                title = "Help shape the Northwind app",
                subText = "Take a few minutes to tell us what you think",
                listOf(
                    CTAButton("Let's go - button 1", Link(listOf(Payload("url", "www.northwind.example/page1")))),
                    CTAButton("Let's go - button 2", Link(listOf(Payload("url", "www.northwind.example/page2")))),
                    CTAButton("Let's go - button 3", Link(listOf(Payload("url", "www.northwind.example/page3")))),
                    CTAButton("Let's go - button 4", Link(listOf(Payload("url", "www.northwind.example/page4")))),
                ),
                spacing = Spacing.Theme,
                internalPadding = Spacing.Theme,
            ),
            caption = "More buttons"
        ),
        CaptionedContent(
            content = longTextCtaBannerData,
            caption = "Long text version"
        )
    )

    /**
     * Shared samples kept outside the instance so other code can reference the same banner data
     * without building this preview class.
     */
    companion object {
        // Two buttons, each a Link with a single url Payload, set next to a subtext. This is the
        // baseline case the other entries trim or extend.
        val fullCtaBannerData = CallToActionBannerData(
            "Help shape the Northwind app",
            subText = "Take a few minutes to tell us what you think",
            buttons = listOf(
                CTAButton("Let's go - button 1", Link(listOf(Payload("url", "www.northwind.example/page1")))),
                CTAButton("Let's go - button 2", Link(listOf(Payload("url", "www.northwind.example/page2")))),
            ),
            spacing = Spacing.Theme,
            internalPadding = Spacing.Theme,
        )

        // The same shape as the full sample, but with longer title, subtext and button labels. It
        // is the longest text in the set.
        val longTextCtaBannerData = CallToActionBannerData(
            title = "Help shape the Northwind app. You can make a difference",
            subText = "Take a few minutes to tell us what you think. It is really easy to do",
            buttons = listOf(
                CTAButton(
                    "Let's go - button 1 - Click to navigate",
                    Link(listOf(Payload("url", "www.northwind.example/page1")))
                ),
                CTAButton(
                    "Let's go - button 2 - Click to navigate",
                    Link(listOf(Payload("url", "www.northwind.example/page2")))
                ),
            ),
            spacing = Spacing.Theme,
            internalPadding = Spacing.Theme,
        )
    }
}
