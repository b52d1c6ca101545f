package uk.co.quarator.rubik.content.promo

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.link.Link

/**
 * A card promoting a story; uasToken identifies it to the activity service.
 */
abstract class PromoCard : Content {
    abstract val text: String
    abstract val link: Link
    abstract val subText: String?
    abstract val topic: Topic?
    abstract val image: Image?
    abstract val badges: List<Badge>
    abstract val uasToken: String?
}
