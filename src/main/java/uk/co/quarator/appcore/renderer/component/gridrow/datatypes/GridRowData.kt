package uk.co.quarator.appcore.renderer.component.gridrow.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * A row of equal-width columns, one per content item, drawn in the given colour mode.
 */
data class GridRowData(
    val contents: List<Content>,
    val horizontalOuterSpacing: Spacing,
    val verticalOuterSpacing: Spacing,
    val horizontalInnerSpacing: Spacing,
    val horizontalItemSpacing: Spacing,
    val colourMode: ColourMode,
) : Content
