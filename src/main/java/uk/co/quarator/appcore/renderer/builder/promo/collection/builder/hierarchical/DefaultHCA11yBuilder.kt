/*
 * Turns a list of full promo records into an ordered list of renderable content for a hierarchical
 * collection, with the shape chosen by how many promos arrive. The extension function at the
 * bottom switches on the list's size and passes the list to one matching layout function. Each
 * layout makes position 0 a large promo and the following positions medium promos. From eleven
 * promos on, the last positions become list promos, and from twelve on a divider is placed before
 * each list promo. Nothing is stored between calls: each call reads the input by index and builds
 * a new list.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * A stateless singleton, so its functions can be called from anywhere without setup.
 */
object DefaultHCA11yBuilder {

    /**
     * `getOrNull` yields null for a missing index and `listOfNotNull` drops it, so a shorter input
     * gives a shorter result instead of throwing. For example, four promos give one large and
     * three medium. The dispatcher only calls this with exactly ten promos.
     */
    fun layoutTenPromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(5)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(6)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(7)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(8)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(9)?.let { ContentObjects.mediumPromo(it) }
    )

    /**
     * The first size where list promos appear. Indices 9 and 10 use `listPromo`, so eleven promos
     * give one large, eight medium and two list entries. Extra promos beyond index 10 are ignored.
     */
    fun layoutElevenPromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(5)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(6)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(7)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(8)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(9)?.let { ContentObjects.listPromo(it) },
            promos.getOrNull(10)?.let { ContentObjects.listPromo(it) }
    )

    /**
     * Returns `List<Content>` rather than `List<PromoData>` because dividers are mixed in with the
     * promos. The divider entries are not tied to any input index, so they are added whether or
     * not the promo after them exists. With twelve promos the result has fifteen entries: one
     * large, eight medium, three dividers and three list promos.
     */
    fun layoutTwelveWithDividers(promos: List<FullPromoData>): List<Content> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(5)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(6)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(7)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(8)?.let { ContentObjects.mediumPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(9)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(10)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(11)?.let { ContentObjects.listPromo(it) }
    )

    /**
     * Same pattern as the twelve-item layout with one more divider and list promo pair. Thirteen
     * promos give seventeen entries: one large, eight medium, and four alternating divider and
     * list-promo pairs.
     */
    fun layoutThirteenWithDividers(promos: List<FullPromoData>): List<Content> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(5)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(6)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(7)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(8)?.let { ContentObjects.mediumPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(9)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(10)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(11)?.let { ContentObjects.listPromo(it) },
            ContentObjects.divider,
            promos.getOrNull(12)?.let { ContentObjects.listPromo(it) }
    )

    /**
     * The smallest layout the dispatcher uses: one large promo followed by two medium ones.
     */
    fun layoutThreePromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) }
    )

    /**
     * Four promos give one large and three medium, in input order.
     */
    fun layoutFourPromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) }
    )

    /**
     * Five promos give one large and four medium.
     */
    fun layoutFivePromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) }
    )

    /**
     * Six promos give one large and five medium; order is kept from the input.
     */
    fun layoutSixPromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(5)?.let { ContentObjects.mediumPromo(it) }
    )

    /**
     * Seven promos give one large and six medium.
     */
    fun layoutSevenPromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(5)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(6)?.let { ContentObjects.mediumPromo(it) }
    )

    /**
     * Eight promos give one large and seven medium.
     */
    fun layoutEightPromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(5)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(6)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(7)?.let { ContentObjects.mediumPromo(it) }
    )

    /**
     * Nine promos give one large and eight medium, the largest medium block any layout produces.
     */
    fun layoutNinePromos(promos: List<FullPromoData>): List<PromoData> = listOfNotNull(

            promos.getOrNull(0)?.let { ContentObjects.largePromo(it) },
            promos.getOrNull(1)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(2)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(3)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(4)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(5)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(6)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(7)?.let { ContentObjects.mediumPromo(it) },
            promos.getOrNull(8)?.let { ContentObjects.mediumPromo(it) }
    )

    // Picks the layout by the number of promos; other sizes give an empty list.
    fun List<FullPromoData>.buildDefaultHCA11yCollection(): List<Content> = when (size) {
        // Sizes 0, 1 and 2 reach no branch above this one and fall to the empty result, so short
        // collections render nothing.
        3 -> layoutThreePromos(this)
        4 -> layoutFourPromos(this)
        5 -> layoutFivePromos(this)
        6 -> layoutSixPromos(this)
        7 -> layoutSevenPromos(this)
        8 -> layoutEightPromos(this)
        9 -> layoutNinePromos(this)
        // Up to ten promos the output holds only large and medium promos, one entry per input.
        10 -> layoutTenPromos(this)
        // Eleven is the first size that switches the tail to list promos, still one entry per
        // input.
        11 -> layoutElevenPromos(this)
        // From twelve on, dividers are added, so the result is longer than the input: twelve
        // promos become fifteen entries.
        12 -> layoutTwelveWithDividers(this)
        // The largest size handled; fourteen or more promos fall to the empty result rather than
        // being truncated to thirteen.
        13 -> layoutThirteenWithDividers(this)
        else -> emptyList()
    }
}
