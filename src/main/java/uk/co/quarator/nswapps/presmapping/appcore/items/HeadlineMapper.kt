/*
 * Maps a Headline item to a single HeadlineData with theme bottom spacing and theme collapsed
 * bottom spacing.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.headline.datatypes.HeadlineData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TopSpacingAdjustable
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Headline

class HeadlineMapper {

    /**
     * Only the top spacing depends on position: a headline that is the first item gets
     * DoubledTheme, and any later one gets Theme.
     */
    fun map(contentItem: Headline, isFirstItem: Boolean): List<Content> =
        HeadlineData(
            text = contentItem.text,
            topSpacing = if (isFirstItem) TopSpacingAdjustable.DoubledTheme else TopSpacingAdjustable.Theme,
            bottomSpacing = Spacing.Theme,
            collapsedBottomSpacing = Spacing.Theme
        ).let {
            listOf(it)
        }
}
