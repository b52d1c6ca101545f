/*
 * Holds composable preview lambdas that each render a hierarchical promo collection from generated
 * preview data. Each lambda asks PromoCollectionBuilderPreviewData for hierarchical data with the
 * argument 5 and a colour mode. It takes the content of the first or last entry of values and
 * builds a fresh renderer. It then passes both to HierarchicalCollectionComposable. No builder or
 * content is shared between lambdas, so they can run in any order and independently.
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

object HierarchicalCollectionPreviews {
    /**
     * Uses the first entry of values in System colour mode. The anonymous ResponsiveLayoutPlugin
     * below overrides nothing and only supplies the receiver that HierarchicalCollectionComposable
     * is called on, so it relies on the interface's default members.
     */
    val firstSystemPreview: @Composable () -> Unit = {
        val content = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.Hierarchical,
            ColourMode.System
        ).values.first().content
        // Renderer with the divider, grid row and promo plugins registered
        val builder = AppCoreRendererImpl.Builder()
        builder.pluginMap[DividerData::class] = DividerPlugin()
        builder.pluginMap[GridRowData::class] = GridRowPlugin()
        builder.pluginMap[PromoData::class] = PromoPlugin()
        (object : ResponsiveLayoutPlugin {}).HierarchicalCollectionComposable(content, builder.build())
    }

    /**
     * Same steps as firstSystemPreview, but it takes the last entry of values, so the two previews
     * show the two ends of the generated data.
     */
    val lastSystemPreview: @Composable () -> Unit = {
        val content = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.Hierarchical,
            ColourMode.System
        ).values.last().content
        val builder = AppCoreRendererImpl.Builder()
        builder.pluginMap[DividerData::class] = DividerPlugin()
        builder.pluginMap[GridRowData::class] = GridRowPlugin()
        builder.pluginMap[PromoData::class] = PromoPlugin()
        (object : ResponsiveLayoutPlugin {}).HierarchicalCollectionComposable(content, builder.build())
    }

    /**
     * Repeats lastSystemPreview step for step, so it renders the same last-entry, System-mode
     * content a second time.
     */
    val lastSystemPreviewAlt: @Composable () -> Unit = {
        val content = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.Hierarchical,
            ColourMode.System
        ).values.last().content
        val builder = AppCoreRendererImpl.Builder()
        builder.pluginMap[DividerData::class] = DividerPlugin()
        builder.pluginMap[GridRowData::class] = GridRowPlugin()
        builder.pluginMap[PromoData::class] = PromoPlugin()
        (object : ResponsiveLayoutPlugin {}).HierarchicalCollectionComposable(content, builder.build())
    }

    /**
     * Differs from firstSystemPreview only in requesting ColourMode.Dark, so it shows the first
     * entry of the Dark-mode data.
     */
    val firstDarkPreview: @Composable () -> Unit = {
        val content = PromoCollectionBuilderPreviewData(
            5,
            PromoCollectionData.Type.Hierarchical,
            ColourMode.Dark
        ).values.first().content
        val builder = AppCoreRendererImpl.Builder()
        builder.pluginMap[DividerData::class] = DividerPlugin()
        builder.pluginMap[GridRowData::class] = GridRowPlugin()
        builder.pluginMap[PromoData::class] = PromoPlugin()
        (object : ResponsiveLayoutPlugin {}).HierarchicalCollectionComposable(content, builder.build())
    }
}
