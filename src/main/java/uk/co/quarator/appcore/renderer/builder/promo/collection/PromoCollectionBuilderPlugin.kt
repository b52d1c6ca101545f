/*
 * Dispatches a PromoCollectionData to a vertical collection composable chosen by its type, passing
 * the renderer along so the promos inside are drawn too. The companion holds one font scale limit
 * for hierarchical collections and one for simple ones.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.HierarchicalCollectionComposable
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.SimpleCollectionComposable
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.SimpleGridCollectionComposable
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

/**
 * Draws a promo collection with the layout of its type. Above the font scale limits the builders
 * use their accessible layouts, with fewer promos side by side.
 */
class PromoCollectionBuilderPlugin : RendererPlugin<PromoCollectionData>, ResponsiveLayoutPlugin {
    /**
     * This is the plugin's entry point; the renderer calls it for each PromoCollectionData.
     */
    @Composable
    override fun Composable(data: PromoCollectionData, renderer: AppCoreRenderer) {
        // Binding the type to a val lets the smart cast reach includesFirstDivider on the two data
        // class branches. Hierarchical is a single object and is matched by equality.
        when (val type = data.type) {
            PromoCollectionData.Type.Hierarchical -> HierarchicalCollectionComposable(data, renderer)
            is PromoCollectionData.Type.Simple -> SimpleCollectionComposable(data, type.includesFirstDivider, renderer)
            is PromoCollectionData.Type.SimpleGrid -> SimpleGridCollectionComposable(data, type.includesFirstDivider, renderer)
        }
    }

    /**
     * These font scale limits are exposed for the builders to read; nothing in this class uses
     * them.
     */
    companion object {
        val defaultHierarchicalFontScaleLimit = RendererConstants.DynamicFontScales.L

        val defaultSimpleFontScaleLimit = RendererConstants.DynamicFontScales.XL
    }
}
