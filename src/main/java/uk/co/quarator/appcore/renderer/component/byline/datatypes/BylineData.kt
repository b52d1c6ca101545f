package uk.co.quarator.appcore.renderer.component.byline.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A byline: one contributor, or several joined into one line, with the spacing above and below.
 */
data class BylineData(
    val format: BylineFormat,
    val spacingAbove: Spacing,
    val spacingBelow: Spacing,
) : Content {
    sealed interface BylineFormat {
        data class SingleContributor(val contributor: Contributor) : BylineFormat

        /**
         * The names are joined with mainSeparator, and lastSeparator before the last one; testTag
         * is the byline's spoken label and chevronClckLabel the label of its tap.
         */
        data class MultipleContributors(
            val contributors: List<Contributor>,
            val mainSeparator: String,
            val lastSeparator: String,
            val testTag: String,
            val chevronClckLabel: String,
        ) : BylineFormat
    }

    /**
     * A contributor; testTag is the spoken label that replaces the name and role when read out.
     */
    data class Contributor(
        val imageUrl: String?,
        val name: String,
        val supportingText: String?,
        val linkData: LinkData?,
        val testTag: String,
    )

    /**
     * Where a contributor's link leads, the label of the tap, and where its chevron is drawn.
     */
    data class LinkData(
        val link: Link,
        val onClickLabel: String,
        val chevronPosition: ChevronPosition,
    )

    enum class ChevronPosition {
        NameInline,
        Trailing,
    }
}
