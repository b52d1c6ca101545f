/*
 * Renders a promo collection as a vertical list of rows inside a list cell, choosing how rows are
 * built from the device layout and the user's font scale. The cell gets its outer spacing and
 * colour mode from the data. The responsive plugin then runs either the phone or the expanded
 * lambda. Each lambda turns the promos into rows with one of two builders and passes them, with
 * the renderer and the lambda's argument, to VerticalRowListCollection.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPlugin
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid.DefaultSGridA11yBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid.DefaultSGridBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid.ExpandedSGridA11yBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid.ExpandedSGridBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.verticalrowlist.VerticalRowListCollection
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * Declared on ResponsiveLayoutPlugin so that `respond` resolves without a receiver. firstRowOnly
 * is used only on the phone path.
 */
@Composable
internal fun ResponsiveLayoutPlugin.SimpleGridCollectionComposable(
    data: PromoCollectionData,
    firstRowOnly: Boolean,
    renderer: AppCoreRenderer
) {

    // Only the top and bottom outer spacing are taken from the data. The inner spacing comes from
    // the selected responsive spacing.
    ListCollectionCell(
        cellSpacing = CellSpacing(topOuterSpacing = data.topOuterSpacing, bottomOuterSpacing = data.bottomOuterSpacing),
        colourMode = data.colourMode,
        content = {

            respond.LayoutPerDeviceWithSelectedResponsiveSpacing(
                phone = {
                    // Font scales above the limit switch to the accessible grid layout
                    val collectionData: List<Content> = if (LocalDensity.current.fontScale > PromoCollectionBuilderPlugin.defaultSimpleFontScaleLimit.value()) {
                        // The check is a strict greater-than, so a font scale exactly equal to the
                        // limit keeps the standard layout. Both phone builders receive
                        // firstRowOnly as hasFirstDivider.
                        with(DefaultSGridA11yBuilder) { data.promos.buildDefaultSGridA11yCollection(hasFirstDivider = firstRowOnly) }
                    } else {
                        with(DefaultSGridBuilder) { data.promos.buildDefaultSGridCollection(hasFirstDivider = firstRowOnly) }
                    }
                    VerticalRowListCollection(renderer, collectionData, it)
                },
                expanded = {
                    val collectionData: List<GridRowData> = if (LocalDensity.current.fontScale > PromoCollectionBuilderPlugin.defaultSimpleFontScaleLimit.value()) {
                        // The expanded builders take colourMode rather than a divider flag. They
                        // produce GridRowData instead of Content.
                        with(ExpandedSGridA11yBuilder) { data.promos.buildExpandedSGridA11yCollection(colourMode = data.colourMode) }
                    } else {
                        with(ExpandedSGridBuilder) { data.promos.buildExpandedSGridCollection(colourMode = data.colourMode) }
                    }
                    VerticalRowListCollection(renderer, collectionData, it)
                },
            )
        }
    )
}
