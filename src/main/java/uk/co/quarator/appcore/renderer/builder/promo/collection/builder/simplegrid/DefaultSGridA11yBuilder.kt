/*
 * Lays promos out as one flat list of content: an optional leading divider, then every promo as a
 * medium promo, with a divider before each promo after the first. buildFirstRow produces the head
 * of the list, and buildDefaultSGridA11yCollection appends the rest.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

internal object DefaultSGridA11yBuilder {
    fun List<FullPromoData>.buildFirstRow(
        hasFirstDivider: Boolean
    ): List<Content> = listOfNotNull(
        if (hasFirstDivider) ContentObjects.divider else null,
        getOrNull(0)?.let { ContentObjects.mediumPromo(it) }
    )

    /**
     * Example: three promos with hasFirstDivider true give divider, promo 0, divider, promo 1,
     * divider, promo 2.
     */
    fun List<FullPromoData>.buildDefaultSGridA11yCollection(
        hasFirstDivider: Boolean
    ): List<Content> =
        when (size) {
            // With no promos, the result is only the optional divider.
            0 -> if (hasFirstDivider) listOf(ContentObjects.divider) else emptyList()
            1 -> buildFirstRow(hasFirstDivider)
            else ->
                buildFirstRow(hasFirstDivider) +
                    drop(1).map { listOf(ContentObjects.divider, ContentObjects.mediumPromo(it)) }.flatten()
        }
}
