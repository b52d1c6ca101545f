/*
 * Lays out two to five promos as small promos separated by shared dividers, optionally preceded by
 * one more divider, and returns them as a single list of Content. Any other size gives an empty
 * list. Each helper works out the optional leading divider first, then relies on listOfNotNull to
 * drop it when it is null.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

internal object DefaultSCBuilder {
    /**
     * Example: three promos with hasFirstDivider false give promo, divider, promo, divider, promo,
     * which is five entries; with true, a divider is added first, making six.
     */
    fun List<FullPromoData>.buildDefaultSCCollection(hasFirstDivider: Boolean): List<Content> =
        when (size) {
            5 -> buildFiveSmallPromos(hasFirstDivider)
            4 -> buildFourSmallPromos(hasFirstDivider)
            3 -> buildThreeSmallPromos(hasFirstDivider)
            2 -> buildTwoSmallPromos(hasFirstDivider)
            else -> emptyList()
        }

    fun List<FullPromoData>.buildTwoSmallPromos(hasFirstDivider: Boolean): List<Content> {
        // Read through ContentObjects directly because it sits outside the with block; a false
        // flag yields null, which listOfNotNull removes.
        val firstDivider = if (hasFirstDivider) ContentObjects.divider else null

        return with(ContentObjects) {
            // Dividers are never null, so when a helper is called directly with too few items,
            // only the missing promos disappear: buildThreeSmallPromos on two items returns promo,
            // divider, promo, divider.
            listOfNotNull(
                firstDivider,
                getOrNull(0)?.smallPromo(),
                divider,
                getOrNull(1)?.smallPromo()
            )
        }
    }

    fun List<FullPromoData>.buildThreeSmallPromos(hasFirstDivider: Boolean): List<Content> {
        val firstDivider = if (hasFirstDivider) ContentObjects.divider else null

        return with(ContentObjects) {
            listOfNotNull(
                firstDivider,
                getOrNull(0)?.smallPromo(),
                divider,
                getOrNull(1)?.smallPromo(),
                divider,
                getOrNull(2)?.smallPromo()
            )
        }
    }

    fun List<FullPromoData>.buildFourSmallPromos(hasFirstDivider: Boolean): List<Content> {
        val firstDivider = if (hasFirstDivider) ContentObjects.divider else null

        return with(ContentObjects) {
            listOfNotNull(
                firstDivider,
                getOrNull(0)?.smallPromo(),
                divider,
                getOrNull(1)?.smallPromo(),
                divider,
                getOrNull(2)?.smallPromo(),
                divider,
                getOrNull(3)?.smallPromo()
            )
        }
    }

    fun List<FullPromoData>.buildFiveSmallPromos(hasFirstDivider: Boolean): List<Content> {
        val firstDivider = if (hasFirstDivider) ContentObjects.divider else null

        return with(ContentObjects) {
            listOfNotNull(
                firstDivider,
                getOrNull(0)?.smallPromo(),
                divider,
                getOrNull(1)?.smallPromo(),
                divider,
                getOrNull(2)?.smallPromo(),
                divider,
                getOrNull(3)?.smallPromo(),
                divider,
                getOrNull(4)?.smallPromo()
            )
        }
    }
}
