/*
 * Renders a simple promo collection as a vertical row list inside a themed list cell with vertical
 * spacing. Two layout builders are handed to the responsive layout plugin's respond helper: the
 * first turns the promos into Content through the default builders, the second into GridRowData
 * through the expanded builders. In each builder the font scale from LocalDensity picks between
 * the standard builder and its A11y variant. The chosen list, together with the value respond
 * supplies, goes to VerticalRowListCollection.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPlugin
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple.DefaultSCA11yBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple.DefaultSCBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple.ExpandedSCA11yBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple.ExpandedSCBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.verticalrowlist.VerticalRowListCollection
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

@Composable
public fun ResponsiveLayoutPlugin.SimpleCollectionComposable(data: PromoCollectionData, useSmallPromos: Boolean, renderer: AppCoreRenderer) {
    // The outer spacing comes from the collection data, so each collection sets its own gap above
    // and below, and the colour mode picks the styling of the service theme wrapped around the
    // content.
    ListCollectionCell(cellSpacing = CellSpacing(topOuterSpacing = data.topOuterSpacing, bottomOuterSpacing = data.bottomOuterSpacing), data.colourMode) {
        respond.LayoutPerDeviceWithSelectedResponsiveSpacing({
            // The test is strictly greater than the limit: with a limit of 1.3, a font scale of
            // exactly 1.3 still uses the standard builder.
            val defaultSCPromos: List<Content> = if (LocalDensity.current.fontScale > PromoCollectionBuilderPlugin.defaultSimpleFontScaleLimit.value()) {
                with(DefaultSCA11yBuilder) { data.promos.buildDefaultSCA11yCollection() }
            } else {
                // Only this builder receives useSmallPromos; the A11y and expanded builders ignore
                // it.
                with(DefaultSCBuilder) { data.promos.buildDefaultSCCollection(useSmallPromos) }
            }

            VerticalRowListCollection(renderer, defaultSCPromos, it)
        }, {
            val expandedSCPromos: List<GridRowData> = if (LocalDensity.current.fontScale > PromoCollectionBuilderPlugin.defaultSimpleFontScaleLimit.value()) {
                with(ExpandedSCA11yBuilder) { data.promos.buildExpandedSCA11yCollection(data.colourMode) }
            } else {
                with(ExpandedSCBuilder) { data.promos.buildExpandedSCCollection(data.colourMode) }
            }

            VerticalRowListCollection(renderer, expandedSCPromos, it)
        })
    }
}
