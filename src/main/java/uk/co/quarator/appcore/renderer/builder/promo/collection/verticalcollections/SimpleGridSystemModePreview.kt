/*
 * Renders a preview of a simple-grid promo collection in system colour mode. It uses a SimpleGrid
 * type rather than Simple, and calls SimpleGridCollectionComposable on
 * SimpleGridSystemModeLayoutPlugin instead of the simple-collection composable.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPreviewData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.component.divider.DividerPlugin
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.gridrow.GridRowPlugin
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

internal object SimpleGridSystemModePreview {
    @Composable
    fun renderContent() {
        // Unlike the simple-collection previews, the type here is SimpleGrid with its flag set to
        // true. The content of the last value is what gets drawn.
        val data = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.SimpleGrid(true),
            ColourMode.System,
        ).values.last().content
        val renderer = with(AppCoreRendererImpl.Builder()) {
            pluginMap[DividerData::class] = DividerPlugin()
            pluginMap[GridRowData::class] = GridRowPlugin()
            pluginMap[PromoData::class] = PromoPlugin()
            build()
        }
        // true is passed to match the SimpleGrid(true) flag, together with the renderer built
        // above.
        SimpleGridSystemModeLayoutPlugin().SimpleGridCollectionComposable(data, true, renderer)
    }
}
