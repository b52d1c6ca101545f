package uk.co.quarator.rubik.content.topic

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * The billboard promo at the top of a topic page.
 */
data class BillboardTopicPromo(val promo: PromoCard) : Content
