/*
 * Turns an ordered list of promo data into a flat list of Content entries that lay out a
 * hierarchical promo collection, with one fixed layout for each promo count from three to
 * thirteen. The dispatcher at the bottom switches on the list size and hands the whole list to the
 * matching builder, which reads promos by position. Index 0 always becomes the large lead promo.
 * In all but the four-promo layout, the next indices fill two-item grid rows, followed by
 * divider-separated small promos and, from eleven promos up, list promos. Every builder wraps each
 * lookup in getOrNull and collects with listOfNotNull, so positions past the end are dropped
 * instead of throwing. The object keeps no state, so calls can happen in any order.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * Holds only functions and no fields. Each builder maps a promo position to a fixed ContentObjects
 * factory, so reordering the input list changes which promo gets which size.
 */
object DefaultHCBuilder {

    /**
     * Ten promos yield thirteen entries: the large promo from index 0, two grid rows holding
     * indices 1–2 and 3–4, then five small promos (indices 5–9), each preceded by a divider.
     */
    fun buildTenPromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // Only the promo lookups can be null; the grid rows and dividers are always built. A
        // shorter list passed here directly keeps both rows, possibly with empty contents, and all
        // five dividers, which leaves trailing dividers with no promo after them. Through
        // buildDefaultHCCollection the size is exactly ten, so nothing is dropped.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.divider,
            promos.getOrNull(5)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(6)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(7)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(8)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(9)?.let { ContentObjects.smallPromo(it) },
        )
    }

    /**
     * Same head as the ten-promo layout, but index 9 becomes a list promo instead of a small one,
     * and index 10 adds a second list promo, giving fifteen entries.
     */
    fun buildElevenPromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // Each divider sits before the promo it separates, so the result ends with the list promo
        // at index 10 rather than with a divider.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.divider,
            promos.getOrNull(5)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(6)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(7)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(8)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(9)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(10)?.let { ContentObjects.listPromo(it) },
        )
    }

    /**
     * Extends the eleven-promo layout by one divider and a third list promo from index 11,
     * seventeen entries in total.
     */
    fun buildTwelvePromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // In this layout and in the eleven- and thirteen-promo layouts, small promos stop at index
        // 8; only indices from 9 on switch to listPromo.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.divider,
            promos.getOrNull(5)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(6)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(7)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(8)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(9)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(10)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(11)?.let { ContentObjects.listPromo(it) },
        )
    }

    /**
     * Largest layout: a large promo, two grid rows, four small promos (indices 5–8) and four list
     * promos (indices 9–12). Each of the last eight is preceded by a divider, which makes 1 + 2 +
     * 16 = 19 entries.
     */
    fun buildThirteenPromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // To change the split between small and list promos, edit only which factory each index
        // calls. The indices must stay contiguous so that every promo in a thirteen-item list is
        // used once.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.divider,
            promos.getOrNull(5)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(6)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(7)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(8)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(9)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(10)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(11)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(12)?.let { ContentObjects.listPromo(it) },
        )
    }

    /**
     * Three promos produce just two entries: the large promo and a single grid row whose contents
     * are the medium promos from indices 1 and 2.
     */
    fun buildThreePromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // The grid row is built from baseGridRow(colourMode) and then copied with its contents
        // replaced, so any other settings the base row carries are kept. colourMode is used only
        // for that row.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
        )
    }

    /**
     * Takes no colour mode because this layout has no grid row. The large promo is followed by
     * three divider-and-small-promo pairs, giving seven entries from four promos.
     */
    fun buildFourPromoCollection(promos: List<FullPromoData>): List<Content> {
        // Unlike the three- and five-promo layouts, promos 1–3 here are stacked small promos
        // rather than medium grid cells.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.divider,
            promos.getOrNull(1)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(2)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(3)?.let { ContentObjects.smallPromo(it) },
        )
    }

    /**
     * Five promos fill the large slot plus two full grid rows. That makes three entries with no
     * dividers, since no small or list promos follow.
     */
    fun buildFivePromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // Each grid row's inner list also goes through listOfNotNull, so a row whose indices are
        // missing is still added, with fewer cells or none.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
        )
    }

    /**
     * Six promos use only one grid row (indices 1–2) and then three small promos from indices 3–5.
     * The seven-promo layout differs: there, two grid rows come first.
     */
    fun buildSixPromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // The result is eight entries: the large promo, one row, and three divider/small-promo
        // pairs.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.divider,
            promos.getOrNull(3)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(4)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(5)?.let { ContentObjects.smallPromo(it) },
        )
    }

    /**
     * Seven promos use the shared head of a large promo and two grid rows (indices 0–4), then two
     * divider/small-promo pairs for indices 5 and 6, seven entries in all.
     */
    fun buildSevenPromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // From here up to thirteen, every layout starts with the same three entries, so a change
        // to the head must be repeated in each of those builders.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.divider,
            promos.getOrNull(5)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(6)?.let { ContentObjects.smallPromo(it) },
        )
    }

    /**
     * Eight promos add a third divider/small-promo pair for index 7, nine entries in all.
     */
    fun buildEightPromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        // Reads promos by index without checking the size; through the dispatcher the list always
        // has exactly eight items, so every lookup succeeds.
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.divider,
            promos.getOrNull(5)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(6)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(7)?.let { ContentObjects.smallPromo(it) },
        )
    }

    /**
     * Nine promos give four small promos (indices 5–8) after the shared head, eleven entries; the
     * ten-promo layout adds a fifth.
     */
    fun buildNinePromoCollection(promos: List<FullPromoData>, colourMode: ColourMode): List<Content> {
        return listOfNotNull(
            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(1)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(2)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.baseGridRow(colourMode).copy(
                contents = listOfNotNull(
                    promos.getOrNull(3)?.let { ContentObjects.mediumPromoInGridRow(it) },
                    promos.getOrNull(4)?.let { ContentObjects.mediumPromoInGridRow(it) },
                ),
            ),
            ContentObjects.divider,
            promos.getOrNull(5)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(6)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(7)?.let { ContentObjects.smallPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(8)?.let { ContentObjects.smallPromo(it) },
        )
    }

    // Picks the layout by promo count; counts outside 3..13 give an empty list.
    fun List<FullPromoData>.buildDefaultHCCollection(
        colourMode: ColourMode,
    ): List<Content> {
        // Switches on the receiver's size, so each builder gets exactly the count its layout
        // reads. Sizes 0, 1 and 2, and anything above 13, fall to the else branch.
        return when (size) {
            3 -> buildThreePromoCollection(this, colourMode)
            // This is the only branch that passes no colour mode, matching the four-promo
            // builder's signature.
            4 -> buildFourPromoCollection(this)
            5 -> buildFivePromoCollection(this, colourMode)
            6 -> buildSixPromoCollection(this, colourMode)
            7 -> buildSevenPromoCollection(this, colourMode)
            8 -> buildEightPromoCollection(this, colourMode)
            9 -> buildNinePromoCollection(this, colourMode)
            10 -> buildTenPromoCollection(this, colourMode)
            11 -> buildElevenPromoCollection(this, colourMode)
            12 -> buildTwelvePromoCollection(this, colourMode)
            // Thirteen promos give nineteen entries. A fourteenth promo makes the size fall
            // through to else, so the whole collection comes back empty rather than cut down to
            // thirteen.
            13 -> buildThirteenPromoCollection(this, colourMode)
            else -> listOf()
        }
    }
}
