/*
 * Holds one portrait promo card as an immutable value built on PromoCard rather than
 * DatedPromoCard, so it has no language code, update time or read flag.
 */
package uk.co.quarator.chrysalis.content.promo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * All seven parameters must be passed, uasToken included, though it may be null. Data-class
 * equality and copy compare every one of them.
 */
data class PortraitPromoCard(override val text: String,
                             override val link: Link,
                             override val subText: String?,
                             override val topic: Topic?,
                             override val image: Image?,
                             override val badges: List<Badge>,
                             override val uasToken: String?): PromoCard()
