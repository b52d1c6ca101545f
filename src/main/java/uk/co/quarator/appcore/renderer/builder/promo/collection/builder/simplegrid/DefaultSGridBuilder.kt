/*
 * Builds the same flat divider-separated layout as DefaultSGridBuilder's counterpart, but renders
 * each promo as a small promo instead of a medium one.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

internal object DefaultSGridBuilder {
    fun List<FullPromoData>.buildFirstRow(
        hasFirstDivider: Boolean
    ): List<Content> = listOfNotNull(
        if (hasFirstDivider) ContentObjects.divider else null,
        getOrNull(0)?.let { ContentObjects.smallPromo(it) }
    )

    /**
     * Example: two promos with hasFirstDivider false give small promo 0, divider, small promo 1,
     * so dividers then only separate promos.
     */
    fun List<FullPromoData>.buildDefaultSGridCollection(
        hasFirstDivider: Boolean
    ): List<Content> =
        when (size) {
            // With no promos, the result is only the optional divider.
            0 -> if (hasFirstDivider) listOf(ContentObjects.divider) else emptyList()
            1 -> buildFirstRow(hasFirstDivider)
            else ->
                buildFirstRow(hasFirstDivider) +
                    drop(1).map { listOf(ContentObjects.divider, ContentObjects.smallPromo(it)) }.flatten()
        }
}
