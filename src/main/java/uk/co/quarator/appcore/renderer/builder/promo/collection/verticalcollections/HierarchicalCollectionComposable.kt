/*
 * Draws a promo collection in hierarchical form inside a list cell that carries the collection's
 * top and bottom outer spacing and its colour mode. The responsive helper chooses between a phone
 * and an expanded layout and hands the chosen branch a selected spacing. Each branch then picks a
 * standard or an accessible row builder by comparing the current font scale against a configured
 * limit. Whichever rows are built go to VerticalRowListCollection with the same renderer, so all
 * four builders feed one list composable.
 */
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
 * The receiver supplies respond. The renderer argument is passed on unchanged to whichever
 * branch's row list is drawn.
 */
@Composable public fun ResponsiveLayoutPlugin.HierarchicalCollectionComposable(data: PromoCollectionData, renderer: AppCoreRenderer) {
    ListCollectionCell(
        cellSpacing = CellSpacing(topOuterSpacing = data.topOuterSpacing, bottomOuterSpacing = data.bottomOuterSpacing),
        colourMode = data.colourMode
    ) {
        // Only phone and expanded lambdas are given, so the helper decides which one runs, and
        // that lambda gets the spacing it selected.
        respond.LayoutPerDeviceWithSelectedResponsiveSpacing(
            phone = { selectedResponsiveSpacing ->
                // Above the font scale limit the accessible layout is used
                val rowData = if (LocalDensity.current.fontScale > PromoCollectionBuilderPlugin.defaultHierarchicalFontScaleLimit.value()) {
                    // Of the four builders, only this accessible phone builder is called without
                    // the colour mode.
                    with(DefaultHCA11yBuilder) { data.promos.buildDefaultHCA11yCollection() }
                } else {
                    with(DefaultHCBuilder) { data.promos.buildDefaultHCCollection(data.colourMode) }
                }

                VerticalRowListCollection(
                    appCoreRenderer = renderer,
                    data = rowData,
                    selectedResponsiveSpacing = selectedResponsiveSpacing
                )
            },
            expanded = { selectedResponsiveSpacing ->
                val rowData = if (LocalDensity.current.fontScale > PromoCollectionBuilderPlugin.defaultHierarchicalFontScaleLimit.value()) {
                    // The expanded branch repeats the same font scale test, so any change to the
                    // threshold rule must be made in both branches.
                    with(ExpandedHCA11yBuilder) { data.promos.buildExpandedHCA11yCollection(data.colourMode) }
                } else {
                    with(ExpandedHCBuilder) { data.promos.buildExpandedHCCollection(data.colourMode) }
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
