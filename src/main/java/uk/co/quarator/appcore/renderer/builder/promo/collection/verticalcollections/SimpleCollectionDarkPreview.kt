/*
 * Renders a preview of a simple promo collection in dark colour mode. It takes the content of the
 * last entry built by PromoCollectionBuilderPreviewData. It then builds a renderer with divider,
 * grid row and promo plugins, and hands the content and renderer to DarkLayoutPlugin's
 * SimpleCollectionComposable.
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

internal object SimpleCollectionDarkPreview {
    @Composable
    fun renderContent() {
        // Only the last of the preview data's values is used, and the Simple flag here is false.
        val data = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.Simple(false),
            ColourMode.Dark,
        ).values.last().content
        val renderer = with(AppCoreRendererImpl.Builder()) {
            pluginMap[DividerData::class] = DividerPlugin()
            pluginMap[GridRowData::class] = GridRowPlugin()
            pluginMap[PromoData::class] = PromoPlugin()
            build()
        }
        // The false argument matches the flag given to Type.Simple when the data was built.
        DarkLayoutPlugin().SimpleCollectionComposable(data, false, renderer)
    }
}
