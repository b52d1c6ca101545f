/*
 * Packs promos into grid rows of four slots, each row styled by baseGridRow(colourMode) and filled
 * with medium promos. A final short row is padded with spacers so that it still has four slots.
 * Each row helper reads only the first elements of its receiver, so callers slice the list with
 * drop(n). Lists of one to four promos map straight to a single row, and larger lists are split
 * into full rows of four plus one remainder row chosen by size % 4.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

internal object ExpandedSGridBuilder {

    /**
     * Reads only element 0 and adds three spacers; the row itself is never null, so exactly one
     * row is returned.
     */
    fun List<FullPromoData>.buildOnePromoRow(
        colourMode: ColourMode
    ): List<GridRowData> = listOfNotNull(
        ContentObjects.baseGridRow(colourMode).copy(contents = listOfNotNull(
            getOrNull(0)?.let { ContentObjects.mediumPromoInGridRow(it) },
            ContentObjects.spacerInGridRow,
            ContentObjects.spacerInGridRow,
            ContentObjects.spacerInGridRow
        ))
    )

    fun List<FullPromoData>.buildTwoPromoRow(
        colourMode: ColourMode
    ): List<GridRowData> = listOfNotNull(
        ContentObjects.baseGridRow(colourMode).copy(contents = listOfNotNull(
            getOrNull(0)?.let { ContentObjects.mediumPromoInGridRow(it) },
            getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
            ContentObjects.spacerInGridRow,
            ContentObjects.spacerInGridRow
        ))
    )

    fun List<FullPromoData>.buildThreePromoRow(
        colourMode: ColourMode
    ): List<GridRowData> = listOfNotNull(
        ContentObjects.baseGridRow(colourMode).copy(contents = listOfNotNull(
            getOrNull(0)?.let { ContentObjects.mediumPromoInGridRow(it) },
            getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
            getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
            ContentObjects.spacerInGridRow
        ))
    )

    /**
     * No spacers are added; a receiver shorter than four gives fewer slots, but the collection
     * builder only passes slices with at least four promos.
     */
    fun List<FullPromoData>.buildFourPromoRow(
        colourMode: ColourMode
    ): List<GridRowData> = listOfNotNull(
        ContentObjects.baseGridRow(colourMode).copy(contents = listOfNotNull(
            getOrNull(0)?.let { ContentObjects.mediumPromoInGridRow(it) },
            getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
            getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
            getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) }
        ))
    )

    fun List<FullPromoData>.buildExpandedSGridCollection(
        colourMode: ColourMode
    ): List<GridRowData> =
        when (size) {
            // No promos means no rows at all, not an empty row.
            0 -> emptyList()
            1 -> buildOnePromoRow(colourMode)
            2 -> buildTwoPromoRow(colourMode)
            3 -> buildThreePromoRow(colourMode)
            4 -> buildFourPromoRow(colourMode)
            else -> {
                // Row k covers elements 4k to 4k+3; for example, size 10 gives full rows for 0-3
                // and 4-7.
                val fourPromoRows = (0 until size / 4).map { index -> drop(index * 4).buildFourPromoRow(colourMode) }.flatten()
                // The remainder promos start at (size/4)*4; with size 10 the remainder is 2, so
                // drop(8) gives two promos plus two spacers.
                when (size % 4) {
                    1 -> fourPromoRows + drop((size / 4) * 4).buildOnePromoRow(colourMode)
                    2 -> fourPromoRows + drop((size / 4) * 4).buildTwoPromoRow(colourMode)
                    // With size 7 the remainder is 3: one full row, then drop(4) gives three
                    // promos and one spacer.
                    3 -> fourPromoRows + drop((size / 4) * 4).buildThreePromoRow(colourMode)
                    else -> fourPromoRows
                }
            }
        }
}
