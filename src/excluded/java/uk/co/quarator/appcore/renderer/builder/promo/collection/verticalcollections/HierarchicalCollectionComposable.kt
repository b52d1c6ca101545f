package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPlugin
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical.DefaultHCA11yBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical.DefaultHCBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical.ExpandedHCA11yBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical.ExpandedHCBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.verticalrowlist.VerticalRowListCollection
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

/**
 * Hierarchical collection: the outer cell takes its top and bottom spacing and colour mode from
 * the data. The inner rows depend on device size and font scale.
 */
@Composable public fun ResponsiveLayoutPlugin.HierarchicalCollectionComposable(data: PromoCollectionData, renderer: AppCoreRenderer) {
    ListCollectionCell(
        spacing = CellSpacing(topDp = data.topOuterSpacing, bottomDp = data.bottomOuterSpacing),
        colourMode = data.colourMode
    ) {
        // Normal and expanded devices get different row builders. Both hand the chosen spacing to
        // VerticalRowListCollection unchanged.
        respond.LayoutPerDeviceWithSelectedResponsiveSpacing(
            onNormal = { selectedResponsiveSpacing ->
                // Above the font scale limit the accessible layout is used
                val rowData = if (LocalDensity.current.fontScale > PromoCollectionBuilderPlugin.defaultHierarchicalFontScaleLimit.value()) {
                    // This is the only builder here that is not given the colour mode.
                    DefaultHCA11yBuilder.buildDefaultHCA11yCollection(data.promos)
                } else {
                    DefaultHCBuilder.buildDefaultHCCollection(data.promos, data.colourMode)
                }

                VerticalRowListCollection(
                    appCoreRenderer = renderer,
                    data = rowData,
                    selectedResponsiveSpacing = selectedResponsiveSpacing
                )
            },
            onExpanded = { selectedResponsiveSpacing ->
                val rowData = if (LocalDensity.current.fontScale > PromoCollectionBuilderPlugin.defaultHierarchicalFontScaleLimit.value()) {
                    // The font-scale test is a strict greater-than, as on normal devices. A scale
                    // exactly at the limit still gets the standard expanded layout.
                    ExpandedHCA11yBuilder.buildExpandedHCA11yCollection(data.promos, data.colourMode)
                } else {
                    ExpandedHCBuilder.buildExpandedHCCollection(data.promos, data.colourMode)
                }

                VerticalRowListCollection(
                    appCoreRenderer = renderer,
                    data = rowData,
                    selectedResponsiveSpacing = selectedResponsiveSpacing
                )
            }
        )
    }
}
