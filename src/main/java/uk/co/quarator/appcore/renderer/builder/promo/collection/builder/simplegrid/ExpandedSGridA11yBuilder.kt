/*
 * Packs promos into grid rows of two medium promos each, styled by baseGridRow(colourMode). A
 * leftover odd promo gets its own row, padded with one spacer so that it still has two slots. Each
 * row helper reads only the first elements of its receiver, so the collection builder passes
 * drop(n) slices to select which promos go in each row.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

internal object ExpandedSGridA11yBuilder {

    /**
     * Reads only element 0, so an empty receiver yields a row holding just the spacer; the row
     * itself is never null, so exactly one row is returned.
     */
    fun List<FullPromoData>.buildOnePromoRow(
        colourMode: ColourMode
    ): List<GridRowData> = listOfNotNull(
        ContentObjects.baseGridRow(colourMode).copy(contents = listOfNotNull(
            getOrNull(0)?.let { ContentObjects.mediumPromoInGridRow(it) },
            ContentObjects.spacerInGridRow
        ))
    )

    /**
     * Reads elements 0 and 1 and ignores any later ones; missing elements drop out through
     * listOfNotNull.
     */
    fun List<FullPromoData>.buildTwoPromoRow(
        colourMode: ColourMode
    ): List<GridRowData> = listOfNotNull(
        ContentObjects.baseGridRow(colourMode).copy(contents = listOfNotNull(
            getOrNull(0)?.let { ContentObjects.mediumPromoInGridRow(it) },
            getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) }
        ))
    )

    fun List<FullPromoData>.buildExpandedSGridA11yCollection(
        colourMode: ColourMode
    ): List<GridRowData> =
        when (size) {
            0 -> emptyList()
            1 -> buildOnePromoRow(colourMode)
            2 -> buildTwoPromoRow(colourMode)
            else -> {
                // Row k starts at element k*2; for example, five promos give rows for elements 0-1
                // and 2-3.
                val twoPromoRows = (0 until (size / 2)).map { index -> drop(index * 2).buildTwoPromoRow(colourMode) }.flatten()
                if (size % 2 == 1)
                    // The odd promo sits at index (size/2)*2, which is 4 when size is 5, and it
                    // becomes a row with a spacer.
                    twoPromoRows + drop((size / 2) * 2).buildOnePromoRow(colourMode)
                else
                    twoPromoRows
            }
        }
}
