package uk.co.quarator.appcore.renderer.component.headline.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TopSpacingAdjustable

/**
 * A story's headline with the space above and below it; collapsedBottomSpacing is the space below
 * it once the page's header has collapsed.
 */
data class HeadlineData(
    val text: String,
    val topSpacing: TopSpacingAdjustable,
    val bottomSpacing: Spacing,
    val collapsedBottomSpacing: Spacing,
) : Content
