/*
 * Builds a catalogue of byline samples and exposes them through values as captioned content. The
 * companion holds shared constants, link data and contributors, and two factories wrap these into
 * BylineData. The instance init assembles the captioned cases from them. Companion members are
 * initialised once, top to bottom, before any instance exists, so init can read all of them, while
 * a companion field may safely read only fields declared above it. Single-contributor cases vary
 * the image, supporting text and chevron position around the short name, and multi-contributor
 * cases vary count, text length, links and separators, all with theme spacing and fixed test tags.
 */
package uk.co.quarator.appcore.renderer.component.byline.preview

import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData
import uk.co.quarator.appcore.renderer.component.byline.datatypes.ContributorBylineClickData
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Each instance rebuilds its captioned cases in init, but the contributors and link data inside
 * them are companion objects, so every instance references the same contributor instances.
 */
class BylinePreviewData : PreviewData<BylineData>() {
    /**
     * Declared without an initializer, which Kotlin allows because init assigns it exactly once;
     * init must keep assigning it on every path.
     */
    override val values: Sequence<CaptionedContent<BylineData>>

    /**
     * Sample inputs shared by both factories and by init. Initialisers run in declaration order
     * when the companion is first used, so any field that reads another must stay below it.
     */
    companion object {
        // Every single-contributor case uses the short name. The long name reaches the previews
        // only through multiBylineLongContributor, so the single-contributor "Long" cases stretch
        // the supporting text, not the name.
        const val EXAMPLE_NAME_SHORT = "Jane Doe"
        const val EXAMPLE_NAME_LONG = "Hubert Blaine Wolfeschlegelsteinhausenbergerdorff Sr."

        const val EXAMPLE_SUPPORTING_TEXT_SHORT = "Role, Location"
        const val EXAMPLE_SUPPORTING_TEXT_LONG =
            "Unbelievably long to explain job role, some really obscure in-the-middle-of-nowhere location"
        // Arabic-script supporting text, used only by singleArabic to exercise right-to-left
        // script in the supporting text.
        const val EXAMPLE_SUPPORTING_TEXT_ARABIC = "الدور والموقع"

        // Shared by every sample that has an image; the cases without an image pass imageUrl =
        // null instead.
        const val EXAMPLE_IMAGE_URL = "https://picsum.photos/300/"

        // A link with a single url payload and the chevron inline with the name.
        // trailingChevronLinkData has the same payload and label, so chevronPosition is the only
        // difference between the two.
        val inlineChevronLinkData = BylineData.LinkData(
            link = Link(payloads = listOf(
                Payload(
                    type = "url",
                    data = "www.quarator.co.uk",
                )
            )),
            onClickLabel = "read more by this author",
            chevronPosition = BylineData.ChevronPosition.NameInline,
        )

        // Click-data form of inlineChevronLinkData with an empty onClick. It copies the label and
        // position from that field, so it must stay declared below it, or it would read the field
        // before it is set.
        val inlineChevronClickData = ContributorBylineClickData(
            onClick = {
                // No-op for preview
            },
            onClickLabel = inlineChevronLinkData.onClickLabel,
            chevronPosition = inlineChevronLinkData.chevronPosition,
        )

        // Identical to inlineChevronLinkData except for the trailing chevron; every linked
        // contributor below uses this one.
        val trailingChevronLinkData = BylineData.LinkData(
            link = Link(payloads = listOf(
                Payload(
                    type = "url",
                    data = "www.quarator.co.uk",
                )
            )),
            onClickLabel = "read more by this author",
            chevronPosition = BylineData.ChevronPosition.Trailing,
        )

        // Trailing counterpart of inlineChevronClickData, with the same requirement to stay below
        // trailingChevronLinkData.
        val trailingChevronClickData = ContributorBylineClickData(
            onClick = {
                // No-op for preview
            },
            onClickLabel = trailingChevronLinkData.onClickLabel,
            chevronPosition = trailingChevronLinkData.chevronPosition,
        )

        // Pairs the long name with the long supporting text and a trailing link, making this the
        // widest contributor among the multi-contributor cases.
        val multiBylineLongContributor = BylineData.Contributor(
            imageUrl = EXAMPLE_IMAGE_URL,
            name = EXAMPLE_NAME_LONG,
            supportingText = EXAMPLE_SUPPORTING_TEXT_LONG,
            linkData = trailingChevronLinkData,
            testTag = "Overridden content description",
        )

        // Short contributor with a trailing link, repeated by the linked two-, three- and
        // ten-author cases and by the custom-separator case.
        val multiBylineShortContributor = BylineData.Contributor(
            imageUrl = EXAMPLE_IMAGE_URL,
            name = EXAMPLE_NAME_SHORT,
            supportingText = EXAMPLE_SUPPORTING_TEXT_SHORT,
            linkData = trailingChevronLinkData,
            testTag = "Overridden content description",
        )

        // Same as multiBylineShortContributor but with linkData = null; used by the no-link multi
        // cases and as the middle entry of the mixed case.
        val multiBylineShortContributorNoLink = BylineData.Contributor(
            imageUrl = EXAMPLE_IMAGE_URL,
            name = EXAMPLE_NAME_SHORT,
            supportingText = EXAMPLE_SUPPORTING_TEXT_SHORT,
            linkData = null,
            testTag = "Overridden content description",
        )

        // Keeps the image and trailing link but sets supportingText to null, so only the
        // supporting text is absent.
        val multiBylineNoSupportingTextContributor = BylineData.Contributor(
            imageUrl = EXAMPLE_IMAGE_URL,
            name = EXAMPLE_NAME_SHORT,
            supportingText = null,
            linkData = trailingChevronLinkData,
            testTag = "Overridden content description",
        )

        // linkData has no default, so every call must state whether there is a link, while the
        // other three parameters default to the short sample values. The contributor always gets
        // the same test tag, and the byline always gets theme spacing above and below, so cases
        // differ only in these four arguments. For example, imageUrl = null with supportingText =
        // null gives the name-only byline that singleNameOnlyNoLink uses.
        fun exampleSingleContributorByline(
            imageUrl: String? = EXAMPLE_IMAGE_URL,
            name: String = EXAMPLE_NAME_SHORT,
            supportingText: String? = EXAMPLE_SUPPORTING_TEXT_SHORT,
            linkData: BylineData.LinkData?,
        ) = BylineData(
            format = BylineData.BylineFormat.SingleContributor(
                contributor = BylineData.Contributor(
                    imageUrl = imageUrl,
                    name = name,
                    supportingText = supportingText,
                    linkData = linkData,
                    testTag = "Overridden content description",
                ),
            ),
            spacingAbove = Spacing.Theme,
            spacingBelow = Spacing.Theme,
        )

        // Passes the contributor list and both separators unchanged into MultipleContributors,
        // with a fixed format test tag and chevron label. The list is used as given, so repeated
        // entries stay and share one Contributor instance. Only multiThreeCustomLink overrides the
        // default separators.
        fun exampleMultipleContributorsByline(
            contributors: List<BylineData.Contributor>,
            mainSeparator: String = ", ",
            lastSeparator: String = ", and ",
        ) = BylineData(
            format = BylineData.BylineFormat.MultipleContributors(
                contributors = contributors,
                mainSeparator = mainSeparator,
                lastSeparator = lastSeparator,
                testTag = "Fake contributors",
                chevronClckLabel = "Open more detail",
            ),
            spacingAbove = Spacing.Theme,
            spacingBelow = Spacing.Theme,
        )
    }

    /**
     * Each case is built as a local first and gathered at the end, so the order in values comes
     * from the sequenceOf call, not from the order of these declarations.
     */
    init {
        // The explicit supportingText equals the factory default, so dropping that argument would
        // not change this case.
        val singleShortNoLink = CaptionedContent(
            content = exampleSingleContributorByline(supportingText = EXAMPLE_SUPPORTING_TEXT_SHORT, linkData = null),
            caption = "Single Contributor Byline - Short - No Link",
        )
        val singleShortInline = CaptionedContent(
            content = exampleSingleContributorByline(linkData = inlineChevronLinkData, supportingText = EXAMPLE_SUPPORTING_TEXT_SHORT),
            caption = "Single Contributor Byline - Short - Inline Chevron",
        )
        val singleShortTrailing = CaptionedContent(
            content = exampleSingleContributorByline(linkData = trailingChevronLinkData, supportingText = EXAMPLE_SUPPORTING_TEXT_SHORT),
            caption = "Single Contributor Byline - Short - Trailing Chevron",
        )
        // The "Long" variants swap only the supporting text for the long constant; image and name
        // keep their defaults.
        val singleLongNoLink = CaptionedContent(
            content = exampleSingleContributorByline(supportingText = EXAMPLE_SUPPORTING_TEXT_LONG, linkData = null),
            caption = "Single Contributor Byline - Long - No Link",
        )
        val singleLongInline = CaptionedContent(
            content = exampleSingleContributorByline(linkData = inlineChevronLinkData, supportingText = EXAMPLE_SUPPORTING_TEXT_LONG),
            caption = "Single Contributor Byline - Long - Inline Chevron",
        )
        val singleLongTrailing = CaptionedContent(
            content = exampleSingleContributorByline(linkData = trailingChevronLinkData, supportingText = EXAMPLE_SUPPORTING_TEXT_LONG),
            caption = "Single Contributor Byline - Long - Trailing Chevron",
        )
        // The only case with Arabic-script supporting text; the name is still the short default
        // and there is no link.
        val singleArabic = CaptionedContent(
            content = exampleSingleContributorByline(supportingText = EXAMPLE_SUPPORTING_TEXT_ARABIC, linkData = null),
            caption = "Single Contributor Byline - Arabic",
        )
        // Drops only the image: the name and supporting text keep their short values, and there is
        // no link.
        val singleNoImage = CaptionedContent(
            content = exampleSingleContributorByline(
                imageUrl = null,
                name = EXAMPLE_NAME_SHORT,
                supportingText = EXAMPLE_SUPPORTING_TEXT_SHORT,
                linkData = null,
            ),
            caption = "Single Contributor Byline - No Image",
        )
        // These three keep the image but drop the supporting text, and cycle the link through
        // none, inline chevron and trailing chevron.
        val singleNoSupportingNoLink = CaptionedContent(
            content = exampleSingleContributorByline(
                imageUrl = EXAMPLE_IMAGE_URL,
                name = EXAMPLE_NAME_SHORT,
                supportingText = null,
                linkData = null,
            ),
            caption = "Single Contributor Byline - No Supporting Text - No Link",
        )
        val singleNoSupportingInline = CaptionedContent(
            content = exampleSingleContributorByline(
                imageUrl = EXAMPLE_IMAGE_URL,
                name = EXAMPLE_NAME_SHORT,
                supportingText = null,
                linkData = inlineChevronLinkData
            ),
            caption = "Single Contributor Byline - No Supporting Text - Inline Chevron",
        )
        val singleNoSupportingTrailing = CaptionedContent(
            content = exampleSingleContributorByline(
                imageUrl = EXAMPLE_IMAGE_URL,
                name = EXAMPLE_NAME_SHORT,
                supportingText = null,
                linkData = trailingChevronLinkData
            ),
            caption = "Single Contributor Byline - No Supporting Text - Trailing Chevron",
        )
        // Here "Name Only" means imageUrl and supportingText are both null; the three variants
        // cycle no link, inline chevron and trailing chevron again.
        val singleNameOnlyNoLink = CaptionedContent(
            content = exampleSingleContributorByline(
                imageUrl = null,
                name = EXAMPLE_NAME_SHORT,
                supportingText = null,
                linkData = null,
            ),
            caption = "Single Contributor Byline - Name Only - No Link",
        )
        val singleNameOnlyInline = CaptionedContent(
            content = exampleSingleContributorByline(
                imageUrl = null,
                name = EXAMPLE_NAME_SHORT,
                supportingText = null,
                linkData = inlineChevronLinkData
            ),
            caption = "Single Contributor Byline - Name Only - Inline Chevron",
        )
        val singleNameOnlyTrailing = CaptionedContent(
            content = exampleSingleContributorByline(
                imageUrl = null,
                name = EXAMPLE_NAME_SHORT,
                supportingText = null,
                linkData = trailingChevronLinkData
            ),
            caption = "Single Contributor Byline - Name Only - Trailing Chevron",
        )

        // No multi-contributor case uses an inline chevron, because every linked contributor here
        // carries trailingChevronLinkData.
        val multiTwoNoLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineShortContributorNoLink,
                    multiBylineShortContributorNoLink,
                ),
            ),
            caption = "Multiple Contributors Byline - 2 authors - No Link"
        )
        val multiTwoLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineShortContributor,
                    multiBylineShortContributor
                ),
            ),
            caption = "Multiple Contributors Byline - 2 authors - Link",
        )

        // Both entries use the long name and long supporting text, combining maximum width with a
        // trailing link on each.
        val multiTwoLongLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineLongContributor,
                    multiBylineLongContributor
                ),
            ),
            caption = "Multiple Contributors Byline - 2 authors - Long - Link",
        )

        val multiThreeNoLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineShortContributorNoLink,
                    multiBylineShortContributorNoLink,
                    multiBylineShortContributorNoLink,
                ),
            ),
            caption = "Multiple Contributors Byline - 3 authors - No Link"
        )

        val multiThreeLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                ),
            ),
            caption = "Multiple Contributors Byline - 3 authors - Link",
        )

        // Ten references to the same linked short contributor, the longest contributor list among
        // these cases.
        val multiTenLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                ),
            ),
            caption = "Multiple Contributors Byline - 10 authors - Link",
        )

        // All three entries lack supporting text but keep the image and the trailing link.
        val multiThreeNoSupportingLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineNoSupportingTextContributor,
                    multiBylineNoSupportingTextContributor,
                    multiBylineNoSupportingTextContributor,
                ),
            ),
            caption = "Multiple Contributors Byline - 3 authors - No Supporting Text - Link"
        )

        // Long-with-link, short-without-link and no-text-with-link, so the first and third entries
        // carry a trailing chevron link and the middle one has none.
        val multiThreeMixedLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineLongContributor,
                    multiBylineShortContributorNoLink,
                    multiBylineNoSupportingTextContributor,
                ),
            ),
            caption = "Multiple Contributors Byline - 3 authors - Mixed Variants - Link"
        )

        // Overrides both separators; every other multi case keeps the defaults ", " and ", and ".
        val multiThreeCustomLink = CaptionedContent(
            content = exampleMultipleContributorsByline(
                contributors = listOf(
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                    multiBylineShortContributor,
                ),
                mainSeparator = " <3 ",
                lastSeparator = " ==> ",
            ),
            caption = "Multiple Contributors Byline - 3 authors - Custom Separators - Link"
        )


        // Fourteen single-contributor cases come first, then nine multi-contributor ones, in this
        // order. A case built above appears in values only once it is listed here.
        values = sequenceOf(
            singleShortNoLink,
            singleShortInline,
            singleShortTrailing,
            singleLongNoLink,
            singleLongInline,
            singleLongTrailing,
            singleArabic,
            singleNoImage,

            singleNoSupportingNoLink,
            singleNoSupportingInline,
            singleNoSupportingTrailing,

            singleNameOnlyNoLink,
            singleNameOnlyInline,
            singleNameOnlyTrailing,

            multiTwoNoLink,
            multiTwoLink,
            multiTwoLongLink,
            multiThreeNoLink,
            multiThreeLink,
            multiTenLink,

            multiThreeNoSupportingLink,
            multiThreeMixedLink,
            multiThreeCustomLink,
        )
    }
}
