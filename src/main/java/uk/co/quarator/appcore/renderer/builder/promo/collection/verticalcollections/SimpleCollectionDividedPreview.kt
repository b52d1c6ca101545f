package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPreviewData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.component.divider.DividerPlugin
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * Preview of the simple collection with the divider flag on, in system colour mode.
 */
internal object SimpleCollectionDividedPreview {
    @Composable
    fun renderContent() {
        val data = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.Simple(true),
            ColourMode.System,
        ).values.last().content
        // Only divider and promo plugins are registered, unlike the undivided previews, which also
        // register GridRowPlugin.
        val renderer = with(AppCoreRendererImpl.Builder()) {
            pluginMap[DividerData::class] = DividerPlugin()
            pluginMap[PromoData::class] = PromoPlugin()
            build()
        }
        // The true here matches Type.Simple(true) above.
        DividedLayoutPlugin().SimpleCollectionComposable(data, true, renderer)
    }
}
