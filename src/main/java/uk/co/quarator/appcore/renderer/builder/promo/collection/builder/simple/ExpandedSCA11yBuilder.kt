/*
 * Builds grid rows from a list of promos. The dispatcher chooses a builder by the exact list size.
 * Each builder takes promos by index, turns each into a medium promo and puts them into a fresh
 * copy of the base row for the given colour mode. No row holds more than two items, so an odd
 * count ends with the last promo beside a spacer. Any size other than two to five gives an empty
 * list.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 *  Lays out two to five promos as rows of medium promos, at most two per row.
 */
internal object ExpandedSCA11yBuilder {
    /**
     * getOrNull returns null for a missing index and listOfNotNull drops it. Called directly on
     * one promo, this gives a row with one item; on an empty list, it gives a row with no
     * contents. The row itself is still returned in both cases.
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

    // Two promos in the first row, the third beside a spacer in the second row
    fun List<FullPromoData>.buildThreePromoRows(colourMode: ColourMode): List<GridRowData> = with(ContentObjects) {
        // The spacer is added unconditionally. If index 2 is missing, the second row still exists
        // and holds only the spacer.
        listOfNotNull(
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(0)?.mediumPromoInGridRow(),
                    getOrNull(1)?.mediumPromoInGridRow(),
                )
            ),
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(2)?.mediumPromoInGridRow(),
                    spacerInGridRow
                )
            )
        )
    }

    /**
     * Matches exact sizes only: five promos give three rows (two, two, then one plus a spacer).
     * One promo or six promos give no rows at all, so a longer list is not cut down to five.
     */
    fun List<FullPromoData>.buildExpandedSCA11yCollection(colourMode: ColourMode): List<GridRowData> =
        when (size) {
            2 -> buildTwoPromoRow(colourMode)
            3 -> buildThreePromoRows(colourMode)
            4 -> {
                val twoRows = buildFourPromoRows(colourMode)
                twoRows
            }
            5 -> {
                val threeRows = buildFivePromoRows(colourMode)
                threeRows
            }
            else -> emptyList()
        }

    // Four promos arranged into two rows of two.
    fun List<FullPromoData>.buildFourPromoRows(colourMode: ColourMode): List<GridRowData> = with(ContentObjects) {
        // Each row comes from its own baseGridRow call. Both rows share the colour mode, and each
        // gets only its own two contents.
        listOfNotNull(
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(0)?.mediumPromoInGridRow(),
                    getOrNull(1)?.mediumPromoInGridRow(),
                )
            ),
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(2)?.mediumPromoInGridRow(),
                    getOrNull(3)?.mediumPromoInGridRow()
                )
            )
        )
    }

    // Two rows of two promos, then the fifth beside a spacer
    fun List<FullPromoData>.buildFivePromoRows(colourMode: ColourMode): List<GridRowData> = with(ContentObjects) {
        // Indexes run 0 to 4 across the rows in order, so list order is reading order. The last
        // row repeats the promo-plus-spacer pattern of the three-promo case.
        listOfNotNull(
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(0)?.mediumPromoInGridRow(),
                    getOrNull(1)?.mediumPromoInGridRow(),
                )
            ),
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(2)?.mediumPromoInGridRow(),
                    getOrNull(3)?.mediumPromoInGridRow()
                )
            ),
            baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    getOrNull(4)?.mediumPromoInGridRow(),
                    spacerInGridRow
                )
            )
        )
    }
}
