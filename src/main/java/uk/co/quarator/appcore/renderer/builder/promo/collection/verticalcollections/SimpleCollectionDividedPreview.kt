/*
 * Renders a preview of a simple promo collection with its flag set to true in system colour mode.
 * The content is drawn through DividedLayoutPlugin, with a renderer that has plugins for divider,
 * grid row and promo data.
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

internal object SimpleCollectionDividedPreview {
    @Composable
    fun renderContent() {
        val data = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.Simple(true),
            ColourMode.System,
        ).values.last().content
        // Each plugin is keyed by the data class it handles, and all three are put into pluginMap
        // before build() is called. The with block yields the built renderer.
        val renderer = with(AppCoreRendererImpl.Builder()) {
            pluginMap[DividerData::class] = DividerPlugin()
            pluginMap[GridRowData::class] = GridRowPlugin()
            pluginMap[PromoData::class] = PromoPlugin()
            build()
        }
        // Passes true, matching the Type.Simple(true) used to build the data.
        DividedLayoutPlugin().SimpleCollectionComposable(data, true, renderer)
    }
}
