/*
 * Turns an ordered list of promo data into a fixed layout of Content items, where the layout
 * depends on how many promos there are. A dispatcher on the list size hands off to one builder per
 * count from 3 to 13. Each builder puts item 0 into a large promo and spreads the rest, in input
 * order, across grid rows built from baseGridRow with the given colour mode. The builders for 10
 * or more promos also add a row of dividers and a row of list-style promos. The functions share no
 * state and need no particular call order.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * Holds no state; its builders are member extensions on List<FullPromoData>, so a caller must have
 * the object in scope, for example through with(ExpandedHCBuilder) or by importing the function,
 * to call them on a list.
 */
object ExpandedHCBuilder {

    /**
     * Picks the layout from the exact promo count, so the result's shape changes with every added
     * promo; for example 8 promos give a large promo plus rows of 3 and 4 (three Content items),
     * while 13 give a large promo, two rows of 4, a divider row and a row of 4 list promos (five
     * items).
     */
    fun List<FullPromoData>.buildExpandedHCCollection(colourMode: ColourMode): List<Content> {
        // Counts of 0, 1, 2 or above 13 fall to the else branch and yield an empty list, so those
        // promos are not shown at all; a new layout needs its own branch here.
        return when (size) {
            3 -> buildExpandedHC3Promos(colourMode)
            4 -> buildExpandedHC4Promos(colourMode)
            5 -> buildExpandedHC5Promos(colourMode)
            6 -> buildExpandedHC6Promos(colourMode)
            7 -> buildExpandedHC7Promos(colourMode)
            8 -> buildExpandedHC8Promos(colourMode)
            9 -> buildExpandedHC9Promos(colourMode)
            10 -> buildExpandedHC10Promos(colourMode)
            11 -> buildExpandedHC11Promos(colourMode)
            12 -> buildExpandedHC12Promos(colourMode)
            13 -> buildExpandedHC13Promos(colourMode)
            else -> listOf()
        }
    }

    /**
     * Ten promos: large promo at index 0, two medium rows of three (indices 1 to 3 and 4 to 6), a
     * divider row, then list promos for indices 7 to 9.
     */
    fun List<FullPromoData>.buildExpandedHC10Promos(colourMode: ColourMode): List<Content> {
        // getOrNull plus let turns an index past the end into null instead of throwing; through
        // the dispatcher every index is present, but a direct call with a shorter list just drops
        // the missing cells.
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        // copy replaces the first property of the base row with these cells, and listOfNotNull
        // removes absent ones, so a short list yields a narrower row rather than a gap.
        val gridRow1 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        val gridRow2 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        // Three dividers, matching the three list cells in gridRow4; this row holds no promo data,
        // so it is built even when indices 7 to 9 are missing.
        val gridRow3 = ContentObjects.baseGridRow(colourMode).copy(listOf(ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow))
        val gridRow4 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(getOrNull(7)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(8)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(9)?.let { ContentObjects.listPromoInGridRow(it) }))
        // listOfNotNull here can only drop largePromo, which is null when the list is empty; the
        // grid rows are non-null results of copy, so an empty list would still give four rows,
        // three of them with no cells.
        return listOfNotNull(largePromo, gridRow1, gridRow2, gridRow3, gridRow4)
    }

    /**
     * Eleven promos: same shape as the ten-promo layout, except that the divider row and the list
     * row widen to four, with the list row taking indices 7 to 10.
     */
    fun List<FullPromoData>.buildExpandedHC11Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow1 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        val gridRow2 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        // Four dividers, one for each list cell in gridRow4 below.
        val gridRow3 = ContentObjects.baseGridRow(colourMode).copy(listOf(ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow))
        val gridRow4 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(getOrNull(7)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(8)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(9)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(10)?.let { ContentObjects.listPromoInGridRow(it) }))
        return listOfNotNull(largePromo, gridRow1, gridRow2, gridRow3, gridRow4)
    }

    /**
     * Twelve promos: the second medium row grows to four (indices 4 to 7), which shifts the four
     * list promos to indices 8 to 11.
     */
    fun List<FullPromoData>.buildExpandedHC12Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow1 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        val gridRow2 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        val gridRow3 = ContentObjects.baseGridRow(colourMode).copy(listOf(ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow))
        val gridRow4 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(getOrNull(8)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(9)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(10)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(11)?.let { ContentObjects.listPromoInGridRow(it) }))
        return listOfNotNull(largePromo, gridRow1, gridRow2, gridRow3, gridRow4)
    }

    /**
     * Thirteen promos, the largest layout: two medium rows of four (indices 1 to 4 and 5 to 8),
     * four dividers, and list promos at 9 to 12; 1 + 4 + 4 + 4 accounts for all thirteen.
     */
    fun List<FullPromoData>.buildExpandedHC13Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow1 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        val gridRow2 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(8)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        val gridRow3 = ContentObjects.baseGridRow(colourMode).copy(listOf(ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow, ContentObjects.dividerInGridRow))
        val gridRow4 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(getOrNull(9)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(10)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(11)?.let { ContentObjects.listPromoInGridRow(it) },
                        getOrNull(12)?.let { ContentObjects.listPromoInGridRow(it) }))
        // Returns five Content items in display order: large promo, two medium rows, divider row,
        // list row.
        return listOfNotNull(largePromo, gridRow1, gridRow2, gridRow3, gridRow4)
    }

    /**
     * Three promos, the smallest layout: one large promo and a single row holding the other two as
     * medium promos.
     */
    fun List<FullPromoData>.buildExpandedHC3Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        // Two Content items; colourMode reaches only the grid row, since largePromo is built
        // without it.
        return listOfNotNull(largePromo, gridRow)
    }

    /**
     * Four promos: large promo plus one row of three medium promos (indices 1 to 3).
     */
    fun List<FullPromoData>.buildExpandedHC4Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        return listOfNotNull(largePromo, gridRow)
    }

    /**
     * Five promos: large promo plus one row of four medium promos; from six promos up, the rest
     * are split over two rows.
     */
    fun List<FullPromoData>.buildExpandedHC5Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        return listOfNotNull(largePromo, gridRow)
    }

    /**
     * Six promos: the five after the large promo split two then three (indices 1 to 2, then 3 to
     * 5), with the shorter row first.
     */
    fun List<FullPromoData>.buildExpandedHC6Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow1 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        // Starts at index 3 because gridRow1 took only two promos.
        val gridRow2 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) }))

        return listOfNotNull(largePromo, gridRow1, gridRow2)
    }

    /**
     * Seven promos: two rows of three medium promos, at indices 1 to 3 and 4 to 6.
     */
    fun List<FullPromoData>.buildExpandedHC7Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow1 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        val gridRow2 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) }))

        return listOfNotNull(largePromo, gridRow1, gridRow2)
    }

    /**
     * Eight promos: rows of three then four (indices 1 to 3 and 4 to 7), again with the shorter
     * row first.
     */
    fun List<FullPromoData>.buildExpandedHC8Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow1 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        // Four cells here against three above; 1 + 3 + 4 uses all eight promos.
        val gridRow2 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) }))

        return listOfNotNull(largePromo, gridRow1, gridRow2)
    }

    /**
     * Nine promos: two rows of four medium promos, at indices 1 to 4 and 5 to 8; there is no
     * divider or list row, since those start at ten.
     */
    fun List<FullPromoData>.buildExpandedHC9Promos(colourMode: ColourMode): List<Content> {
        val largePromo = getOrNull(0)?.let { ContentObjects.largePromo(it) }

        val gridRow1 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) }))
        val gridRow2 = ContentObjects.baseGridRow(colourMode)
                .copy(listOfNotNull(
                        getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) },
                        getOrNull(8)?.let { ContentObjects.mediumPromoInGridRow(it) }))

        // Three Content items: the large promo and the two rows, in that order.
        return listOfNotNull(largePromo, gridRow1, gridRow2)
    }
}
