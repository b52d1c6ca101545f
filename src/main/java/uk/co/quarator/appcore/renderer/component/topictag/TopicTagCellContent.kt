/*
 * Renders a sample cell with theme spacing on both axes and fills it with the preview lambda's
 * content.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object TopicTagCellContent {
    @Composable
    fun render() {
        TopicTagCell(
            cellSpacing = CellSpacing(Spacing.Theme, Spacing.Theme),
            content = topicTagPreviewLambda,
        )
    }
}
