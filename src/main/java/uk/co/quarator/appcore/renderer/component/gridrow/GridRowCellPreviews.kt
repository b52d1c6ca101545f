/*
 * Provides design-time previews of GridRowCell, one for each of the CellSpacing presets FULL,
 * INNER, ITEM, NONE and OUTER, so the spacing variants can be compared side by side. All five
 * previews share one small content list, the system colour mode and one renderer built once in the
 * companion object, and each is wrapped in SelectAppCoreTheme. The spacing preset is the only
 * thing that differs between them.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.internal.previews.CellPreviews
import uk.co.quarator.appcore.renderer.internal.previews.multitype.PreviewMultiTypeRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

class GridRowCellPreviews {
    companion object {
        private val smallPreviewContent: List<Content> = PreviewMultiTypeRenderer.previewContentSmall
        private val previewColourMode = ColourMode.System
        /**
         * The renderer starts from the shared preview base builder with ExpandFully behaviour and
         * is built once. Every preview then reuses this same instance.
         */
        private val previewRenderer: AppCoreRendererImpl =
            PreviewMultiTypeRenderer.baseRendererBuilder(Behaviour.ExpandFully).apply {
                // GridRowPlugin is registered under GridRowData's class on the builder, so the
                // entry must be added before build() is called.
                pluginMap[GridRowData::class] = GridRowPlugin()
            }.build()
    }

    @CellPreviews
    @Composable
    fun FullSpacing_GridRowCellPreview() {
        // SelectAppCoreTheme is the outermost wrapper here, and GridRowCell applies the service
        // theme for the chosen colour mode inside it.
        SelectAppCoreTheme {
            GridRowCell(
                items = smallPreviewContent,
                renderer = previewRenderer,
                cellSpacing = CellSpacing.FULL,
                colourMode = previewColourMode,
            )
        }
    }

    @CellPreviews
    @Composable
    fun InnerSpacing_GridRowCellPreview() {
        SelectAppCoreTheme {
            GridRowCell(
                items = smallPreviewContent,
                renderer = previewRenderer,
                cellSpacing = CellSpacing.INNER,
                colourMode = previewColourMode,
            )
        }
    }

    @CellPreviews
    @Composable
    fun ItemSpacing_GridRowCellPreview() {
        SelectAppCoreTheme {
            GridRowCell(
                items = smallPreviewContent,
                renderer = previewRenderer,
                cellSpacing = CellSpacing.ITEM,
                colourMode = previewColourMode,
            )
        }
    }

    @CellPreviews
    @Composable
    fun NoSpacing_GridRowCellPreview() {
        SelectAppCoreTheme {
            GridRowCell(
                items = smallPreviewContent,
                renderer = previewRenderer,
                cellSpacing = CellSpacing.NONE,
                colourMode = previewColourMode,
            )
        }
    }

    @CellPreviews
    @Composable
    fun OuterSpacing_GridRowCellPreview() {
        SelectAppCoreTheme {
            GridRowCell(
                items = smallPreviewContent,
                renderer = previewRenderer,
                cellSpacing = CellSpacing.OUTER,
                colourMode = previewColourMode,
            )
        }
    }
}
