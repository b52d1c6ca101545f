/*
 * Turns a list of promos into grid rows, two items per row, with the first promo drawn large and
 * every later promo drawn medium. The extension function at the bottom picks one of eleven fixed
 * layout functions by list size, for sizes three to thirteen, and returns an empty list for any
 * other size. Each layout function asks ContentObjects for a fresh base row in the given colour
 * mode and copies it with new contents. It reads promos by index with getOrNull, so a list shorter
 * than the layout expects loses items instead of throwing. When the count is odd, the final row
 * pairs the last promo with a spacer item.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * Holds no fields; each call builds its rows afresh from ContentObjects and the arguments passed
 * in. The layout functions are internal, so code outside the module reaches them only through the
 * extension function below, which checks the size before choosing one.
 */
object ExpandedHCA11yBuilder {

    /**
     * Five rows for ten promos: indices 0 and 1 fill the first row as large then medium, and each
     * following row takes the next pair as two mediums, so promo 9 ends up in row five beside
     * promo 8. Each row is created whether or not its promos exist, and the inner listOfNotNull
     * only drops items whose index getOrNull found out of range. A list of seven passed here
     * therefore gives a fourth row holding only promo 6 and an empty fifth row.
     */
    internal fun layoutTenPromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(8)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(9)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
        )

    /**
     * Eleven promos give six rows: the first five match the ten-promo layout, and the sixth pairs
     * promo 10 with ContentObjects.spacerInGridRow. The spacer is not guarded by getOrNull, so it
     * is added even when the list has fewer than eleven items; with ten promos the last row would
     * hold the spacer alone.
     */
    internal fun layoutElevenPromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(8)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(9)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(10)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    ContentObjects.spacerInGridRow,
                ),
            ),
        )

    /**
     * Twelve promos fill six full rows, the last holding promos 10 and 11 as mediums, and the even
     * count leaves no spacer. Only index 0 becomes a large item, so a longer list adds medium
     * pairs and never a second large promo.
     */
    internal fun layoutTwelvePromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(8)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(9)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(10)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(11)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
        )

    /**
     * Thirteen promos give seven rows, the largest layout here: rows one to six match the
     * twelve-promo layout and row seven pairs promo 12 with the spacer. The row count follows (n +
     * 1) / 2 in integer division, here (13 + 1) / 2 = 7, and the same formula holds for every
     * layout in this object, for example (4 + 1) / 2 = 2.
     */
    internal fun layoutThirteenPromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(8)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(9)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(10)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(11)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(12)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    ContentObjects.spacerInGridRow,
                ),
            ),
        )

    /**
     * Three promos, the smallest size the dispatcher maps, give two rows: promos 0 and 1 as large
     * and medium, then promo 2 beside a spacer. A list of two passed here directly would still
     * produce the second row, holding only the spacer.
     */
    internal fun layoutThreePromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    ContentObjects.spacerInGridRow,
                ),
            ),
        )

    /**
     * Four promos give two full rows, large and medium first, then two mediums from indices 2 and
     * 3. As in every layout, colourMode goes unchanged into each baseGridRow call, so all rows of
     * one collection share one colour mode.
     */
    internal fun layoutFourPromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
        )

    /**
     * Five promos give three rows, the last pairing promo 4 with the spacer. Called with three
     * promos it still returns three rows: large 0 with medium 1, then medium 2 alone, then the
     * spacer alone.
     */
    internal fun layoutFivePromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    ContentObjects.spacerInGridRow,
                ),
            ),
        )

    /**
     * Six promos give three full rows with indices paired as 0 and 1, 2 and 3, then 4 and 5; the
     * even count leaves no spacer.
     */
    internal fun layoutSixPromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
        )

    /**
     * Seven promos give four rows: the opening large-and-medium row, two medium pairs for indices
     * 2 to 5, and a closing row of promo 6 beside the spacer.
     */
    internal fun layoutSevenPromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    ContentObjects.spacerInGridRow,
                ),
            ),
        )

    /**
     * Eight promos give four full rows ending with promos 6 and 7, which is the ten-promo layout
     * without its fifth row.
     */
    internal fun layoutEightPromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
        )

    /**
     * Nine promos give five rows, the fifth pairing promo 8 with the spacer, so the result is the
     * eight-promo layout plus one trailing row.
     */
    internal fun layoutNinePromos(promos: List<FullPromoData>, colourMode: ColourMode): List<GridRowData> =
        listOfNotNull(
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(0)?.let { ContentObjects.largePromoInGridRow(it) },
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(5)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(6)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(7)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(8)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    ContentObjects.spacerInGridRow,
                ),
            ),
        )

    // Rows of two promos, the first one large; an odd count pads the last row with a spacer.
    fun List<FullPromoData>.buildExpandedHCA11yCollection(colourMode: ColourMode): List<GridRowData> =
        when (size) {
            // Dispatch is on exact size, and the branches are distinct constants, so their order
            // here has no effect. Sizes 0, 1 and 2 and anything above 13 fall to else and yield no
            // rows at all rather than a shortened layout, so a list of 14 renders nothing instead
            // of its first thirteen promos. Because this extension is declared inside the object,
            // a caller needs the object in scope as a receiver, or an import of the function, to
            // call it on a list.
            10 -> ExpandedHCA11yBuilder.layoutTenPromos(this, colourMode)
            11 -> ExpandedHCA11yBuilder.layoutElevenPromos(this, colourMode)
            12 -> ExpandedHCA11yBuilder.layoutTwelvePromos(this, colourMode)
            13 -> ExpandedHCA11yBuilder.layoutThirteenPromos(this, colourMode)
            // Each branch passes the receiver list itself, so the layout reads promos in the order
            // the list holds them, and promo 0 is always the large one.
            3 -> ExpandedHCA11yBuilder.layoutThreePromos(this, colourMode)
            4 -> ExpandedHCA11yBuilder.layoutFourPromos(this, colourMode)
            5 -> ExpandedHCA11yBuilder.layoutFivePromos(this, colourMode)
            6 -> ExpandedHCA11yBuilder.layoutSixPromos(this, colourMode)
            7 -> ExpandedHCA11yBuilder.layoutSevenPromos(this, colourMode)
            8 -> ExpandedHCA11yBuilder.layoutEightPromos(this, colourMode)
            // Together the branches cover every size from 3 to 13 exactly once, so adding a new
            // size means adding both a layout function and a branch here; without the branch it
            // falls to else and shows nothing.
            9 -> ExpandedHCA11yBuilder.layoutNinePromos(this, colourMode)
            else -> emptyList()
        }
}
