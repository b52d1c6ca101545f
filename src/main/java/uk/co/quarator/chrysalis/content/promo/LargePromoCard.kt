/*
 * Holds one large promo card as an immutable value, filling the properties that DatedPromoCard
 * declares and adding a read flag of its own.
 */
package uk.co.quarator.chrysalis.content.promo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.DatedPromoCard

/**
 * As a data class, its equality, hashCode and copy cover all ten constructor properties, isRead
 * included, so two cards for the same link differ when only their read state does.
 */
data class LargePromoCard(override val languageCode: String,
                          override val updated: Long?,
                          override val text: String,
                          override val link: Link,
                          override val subText: String?,
                          override val topic: Topic?,
                          override val image: Image?,
                          override val badges: List<Badge>,
                          override val uasToken: String?,
                          val isRead: Boolean) : DatedPromoCard()
