/*
 * Supplies two preview composables that each draw a five-item simple promo collection through
 * SimpleGridCollectionComposable. Both take the last entry of the preview data's values and build
 * a renderer holding divider, grid row and promo plugins. Each draws with an anonymous
 * ResponsiveLayoutPlugin. The two differ only in colour mode, System versus Dark.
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
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * The anonymous ResponsiveLayoutPlugin overrides nothing, so the call runs entirely on the
 * interface's own default members.
 */
internal val defaultPreviewLambda: @Composable () -> Unit = {
    val layoutPlugin = object : ResponsiveLayoutPlugin {}
    val collection = PromoCollectionBuilderPreviewData(
        itemCount = 5,
        collectionType = PromoCollectionData.Type.Simple(false),
        colourMode = ColourMode.System
    ).values.last().content
    val internalRenderer = AppCoreRendererImpl.Builder().apply {
        // Each plugin is keyed by the data class it handles, and these three are the only plugins
        // this renderer is given.
        pluginMap[DividerData::class] = DividerPlugin()
        pluginMap[GridRowData::class] = GridRowPlugin()
        pluginMap[PromoData::class] = PromoPlugin()
    }.build()
    layoutPlugin.SimpleGridCollectionComposable(collection, false, internalRenderer)
}

/**
 * This is the same as the default preview except for ColourMode.Dark, so any other change to one
 * lambda needs to be made in the other too.
 */
internal val darkModePreviewLambda: @Composable () -> Unit = {
    val layoutPlugin = object : ResponsiveLayoutPlugin {}
    val collection = PromoCollectionBuilderPreviewData(
        itemCount = 5,
        collectionType = PromoCollectionData.Type.Simple(false),
        colourMode = ColourMode.Dark
    ).values.last().content
    val internalRenderer = AppCoreRendererImpl.Builder().apply {
        pluginMap[DividerData::class] = DividerPlugin()
        pluginMap[GridRowData::class] = GridRowPlugin()
        pluginMap[PromoData::class] = PromoPlugin()
    }.build()
    layoutPlugin.SimpleGridCollectionComposable(collection, false, internalRenderer)
}
