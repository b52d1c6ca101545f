/*
 * Preview data for billboards. A private builder fixes every field except four texts, and two
 * instances differ only in those texts, so any difference between the previews comes from text
 * length alone.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardHorizontalSpacing
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * A billboard with every part, and one with long texts.
 */
class BillboardPromoPreviewData : PreviewData<BillboardPromoData>() {
    /**
     * The sequence order is the order the previews appear in, each under its caption.
     */
    override val values = sequenceOf(
        CaptionedContent(fullBillboardPromoData, "Full billboard"),
        CaptionedContent(longTextBillboardPromoData, "Long text billboard"),
    )

    companion object {
        // Fixed parts include an image url with a {width} slot and the source widths 640, 1024 and
        // 1536, a LIVE badge, links that carry a single "url" payload, a Sounds call to action,
        // and the vignette. The topic string is passed as both the first and the third Topic
        // argument.
        private fun billboard(text: String, subText: String, kicker: String, topic: String) = BillboardPromoData(
            text = text,
            link = Link(listOf(Payload("url", "www.billboard.example"))),
            image = BillboardPromoData.BillboardImage(
                BillboardPromoData.BillboardImage.Source("https://picsum.photos/{width}/900", listOf(640, 1024, 1536)),
            ),
            subText = subText,
            titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE"),
            topic = Topic(topic, Link(listOf(Payload("url", "www.topic.example"))), topic),
            kicker = kicker,
            cta = BillboardPromoData.Cta("Listen to the episode", Service.Sounds),
            billboardHorizontalSpacing = BillboardHorizontalSpacing.DefaultNoneExpandedTheme,
            topOuterSpacing = Spacing.None,
            bottomOuterSpacing = Spacing.Theme,
            billboardVignetteType = BillboardVignetteType.WithVignette,
        )

        // Short texts that show every part at its usual length.
        val fullBillboardPromoData = billboard("The billboard title is here!", "The summary of the story.", "KICKER", "Topic")

        // Each long text states the behaviour it is meant to show: the title running past two
        // lines, the kicker staying within two lines, and the topic not being cut short.
        val longTextBillboardPromoData = billboard(
            "The billboard title is here, and it is long enough to take more than two lines on a phone",
            "The summary of the story, long enough to wrap over several lines and show how the text grows.",
            "KICKER SHOULD NOT WRAP TO A THIRD LINE, EVEN IF IT IS VERY, VERY, VERY LONG.",
            "Topic title should not truncate, even if it is long.",
        )
    }
}
