/*
 * Immutable promo card carrying only the properties DatedPromoCard requires, with no read flag.
 */
package uk.co.quarator.chrysalis.content.promo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.DatedPromoCard

/**
 * Unlike the other two promo cards, updated has no default here, so each caller must pass it
 * explicitly, even when the value is null.
 */
data class ImpactfulTextPromoCard(
        override val languageCode: String,
        override val updated: Long?,
        override val badges: List<Badge>,
        override val image: Image?,
        override val link: Link,
        override val subText: String?,
        override val text: String,
        override val topic: Topic?,
        override val uasToken: String?
) : DatedPromoCard()
