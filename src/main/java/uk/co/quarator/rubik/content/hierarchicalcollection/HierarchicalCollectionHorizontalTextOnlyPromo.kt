package uk.co.quarator.rubik.content.hierarchicalcollection

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * A promo of a hierarchical collection, text only.
 */
data class HierarchicalCollectionHorizontalTextOnlyPromo(val promo: PromoCard) : Content
