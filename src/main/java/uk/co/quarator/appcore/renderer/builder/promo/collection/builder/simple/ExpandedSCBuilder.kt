/*
 * Builds grid rows from a list of promos. The dispatcher picks a builder by the exact list size,
 * and each builder puts medium promos, in index order, into copies of the base row for the colour
 * mode. Two, three or four promos each fit in a single row. Only five are split, two then three,
 * and no spacer is ever added. Any other size gives an empty list.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 *  Lays out two to five promos as rows of medium promos.
 */
internal object ExpandedSCBuilder {
    /**
     * Missing indexes are dropped by listOfNotNull, so a shorter list gives a shorter row rather
     * than an error.
     */
    fun List<FullPromoData>.buildTwoPromoRow(colourMode: ColourMode): List<GridRowData> = with(ContentObjects) {
        listOfNotNull(
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(0)?.mediumPromoInGridRow(),
                    getOrNull(1)?.mediumPromoInGridRow(),
                )
            )
        )
    }
    // Single row with three promos
    fun List<FullPromoData>.buildThreePromoRow(colourMode: ColourMode): List<GridRowData> = with(ContentObjects) {
        // With fewer than three promos, the row simply holds fewer items, because nothing pads it.
        listOfNotNull(
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(0)?.mediumPromoInGridRow(),
                    getOrNull(1)?.mediumPromoInGridRow(),
                    getOrNull(2)?.mediumPromoInGridRow()
                )
            )
        )
    }


    /**
     * For example, four promos give one row of four, and five give two rows of two and three.
     * Sizes 0, 1 and 6 or more give no rows.
     */
    fun List<FullPromoData>.buildExpandedSCCollection(colourMode: ColourMode): List<GridRowData> =
        when (size) {
            2 -> buildTwoPromoRow(colourMode)
            3 -> buildThreePromoRow(colourMode)
            4 -> buildFourPromoRow(colourMode)
            5 -> buildFivePromoRows(colourMode)
            else -> emptyList()
        }

    // Four promos in a single row.
    fun List<FullPromoData>.buildFourPromoRow(colourMode: ColourMode): List<GridRowData> = with(ContentObjects) {
        // The index order sets the item order within the row. Parentheses around getOrNull do not
        // change the result.
        listOfNotNull(
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    (getOrNull(0))?.mediumPromoInGridRow(),
                    (getOrNull(1))?.mediumPromoInGridRow(),
                    (getOrNull(2))?.mediumPromoInGridRow(),
                    (getOrNull(3))?.mediumPromoInGridRow()
                )
            )
        )
    }

    // Two promos in the first row, three in the second
    fun List<FullPromoData>.buildFivePromoRows(colourMode: ColourMode): List<GridRowData> = with(ContentObjects) {
        // The first row takes indexes 0 and 1 and the second takes 2 to 4, so the longer row comes
        // last.
        listOfNotNull(
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    (getOrNull(0))?.mediumPromoInGridRow(),
                    (getOrNull(1))?.mediumPromoInGridRow(),
                )
            ),
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    (getOrNull(2))?.mediumPromoInGridRow(),
                    (getOrNull(3))?.mediumPromoInGridRow(),
                    (getOrNull(4))?.mediumPromoInGridRow(),
                )
            )
        )
    }
}
