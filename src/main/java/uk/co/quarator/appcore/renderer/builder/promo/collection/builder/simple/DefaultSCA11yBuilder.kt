/*
 * Turns a list of two to five promos into the same number of medium promos, kept in input order,
 * and any other count yields an empty list. The size dispatch ensures every getOrNull in the
 * chosen helper finds an item, so listOfNotNull drops nothing on that path.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData

internal object DefaultSCA11yBuilder {
    /**
     * Sizes 0, 1 and anything above 5 fall to the else branch, so six items produce no promos at
     * all rather than the first five.
     */
    fun List<FullPromoData>.buildDefaultSCA11yCollection(): List<PromoData> =
        when (size) {
            5 -> buildFivePromos()
            4 -> buildFourPromos()
            3 -> buildThreePromos()
            2 -> buildTwoPromos()
            else -> emptyList()
        }

    fun List<FullPromoData>.buildTwoPromos(): List<PromoData> {
        return with(ContentObjects) {
            // When a helper is called directly, listOfNotNull drops indices past the end and extra
            // items are ignored: buildTwoPromos on four items returns two promos, and
            // buildFivePromos on three items returns three.
            listOfNotNull(
                getOrNull(0)?.mediumPromo(),
                getOrNull(1)?.mediumPromo()
            )
        }
    }

    fun List<FullPromoData>.buildThreePromos(): List<PromoData> {
        return with(ContentObjects) {
            listOfNotNull(
                getOrNull(0)?.mediumPromo(),
                getOrNull(1)?.mediumPromo(),
                getOrNull(2)?.mediumPromo()
            )
        }
    }

    fun List<FullPromoData>.buildFourPromos(): List<PromoData> {
        return with(ContentObjects) {
            listOfNotNull(
                getOrNull(0)?.mediumPromo(),
                getOrNull(1)?.mediumPromo(),
                getOrNull(2)?.mediumPromo(),
                getOrNull(3)?.mediumPromo()
            )
        }
    }

    fun List<FullPromoData>.buildFivePromos(): List<PromoData> {
        return with(ContentObjects) {
            listOfNotNull(
                getOrNull(0)?.mediumPromo(),
                getOrNull(1)?.mediumPromo(),
                getOrNull(2)?.mediumPromo(),
                getOrNull(3)?.mediumPromo(),
                getOrNull(4)?.mediumPromo()
            )
        }
    }
}
