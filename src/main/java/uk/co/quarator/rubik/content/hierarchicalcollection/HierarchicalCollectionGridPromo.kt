package uk.co.quarator.rubik.content.hierarchicalcollection

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * A promo of a hierarchical collection, in its grid.
 */
data class HierarchicalCollectionGridPromo(val promo: PromoCard) : Content
