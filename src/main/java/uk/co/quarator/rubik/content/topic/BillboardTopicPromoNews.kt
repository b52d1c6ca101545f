package uk.co.quarator.rubik.content.topic

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * The billboard promo at the top of a news topic page.
 */
data class BillboardTopicPromoNews(val promo: PromoCard) : Content
