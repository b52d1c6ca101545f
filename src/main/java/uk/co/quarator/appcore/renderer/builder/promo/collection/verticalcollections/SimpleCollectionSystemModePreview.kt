/*
 * Renders a simple promo collection preview in system colour mode. It uses
 * SimpleCollectionLayoutPlugin to lay out the content of the last preview data value, drawn with a
 * renderer that has divider, grid row and promo plugins.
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

internal object SimpleCollectionSystemModePreview {
    @Composable
    fun renderContent() {
        val data = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.Simple(false),
            ColourMode.System,
        ).values.last().content
        // pluginMap is keyed by data class, so DividerData, GridRowData and PromoData each get
        // their plugin before build() produces the renderer that the with block returns.
        val renderer = with(AppCoreRendererImpl.Builder()) {
            pluginMap[DividerData::class] = DividerPlugin()
            pluginMap[GridRowData::class] = GridRowPlugin()
            pluginMap[PromoData::class] = PromoPlugin()
            build()
        }
        // false here mirrors the Type.Simple(false) used to build the data.
        SimpleCollectionLayoutPlugin().SimpleCollectionComposable(data, false, renderer)
    }
}
