package uk.co.quarator.rubik.content.hierarchicalcollection

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * The leading promo of a hierarchical collection.
 */
data class HierarchicalCollectionLargePromo(val promo: PromoCard) : Content
