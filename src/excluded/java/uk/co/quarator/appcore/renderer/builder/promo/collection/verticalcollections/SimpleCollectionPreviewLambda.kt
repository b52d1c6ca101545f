/*
 * Previews SimpleCollectionComposable with generated sample data and a renderer that can present
 * dividers, grid rows and promos. It takes the last of five non-condensed simple collections and
 * uses that collection's content lambda as the row content. The see-all control is turned off.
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

private object SimpleCollectionPreviewLambda {
    @Composable
    fun renderPreview() {
        // last() picks the fifth of the five generated entries. It would throw if values were
        // empty.
        val data = PromoCollectionBuilderPreviewData(
            numCollections = 5,
            collectionType = PromoCollectionData.Type.Simple(isCondensed = false),
            colourMode = ColourMode.System,
        ).values.last()
        val lambda = data.content

        // Each plugin is keyed by its data class so that the built renderer can match the items
        // the lambda emits. All three are put in before build() is called.
        val builder = AppCoreRendererImpl.Builder()
        builder.pluginMap[DividerData::class] = DividerPlugin()
        builder.pluginMap[GridRowData::class] = GridRowPlugin()
        builder.pluginMap[PromoData::class] = PromoPlugin()

        // SimpleCollectionPreviewPlugin serves as the layout plugin, and the renderer built above
        // serves as the presenters.
        SimpleCollectionComposable(
            plugin = SimpleCollectionPreviewPlugin(),
            lazyRowContent = lambda,
            showSeeAll = false,
            presenters = builder.build(),
        )
    }
}
