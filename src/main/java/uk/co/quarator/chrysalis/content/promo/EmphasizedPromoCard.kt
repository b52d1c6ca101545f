/*
 * Immutable promo card that fills each property DatedPromoCard requires and adds a read flag; its
 * fields and defaults match HighlightedPromoCard, so only the type tells the two apart.
 */
package uk.co.quarator.chrysalis.content.promo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.DatedPromoCard

/**
 * updated may be omitted and then defaults to null; isRead takes part in the generated equals and
 * hashCode, so a read and an unread copy compare unequal.
 */
data class EmphasizedPromoCard(
        override val languageCode: String,
        override val updated: Long? = null,
        override val text: String,
        override val link: Link,
        override val subText: String?,
        override val topic: Topic?,
        override val image: Image?,
        override val badges: List<Badge>,
        override val uasToken: String?,
        val isRead: Boolean
) : DatedPromoCard()
