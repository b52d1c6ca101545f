/*
 * A story promo as the presentation layer receives it: the text, the link a tap follows, and an
 * optional subtext, topic, image and badges. Only text, link and languageCode are always set;
 * style and updated may be null as well.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Topic

/**
 * A promo of a story; style says which card shows it, updated is in milliseconds since the epoch.
 */
data class StoryPromo(
    val text: String,
    val link: Link,
    val subText: String?,
    val topic: Topic?,
    val image: Image?,
    val badges: List<Badge>?,
    val style: Style?,
    val languageCode: String,
    val updated: Long?
) : ContentItem {
    /**
     * These are the card layouts a promo can name, and adding a value means any exhaustive when
     * over Style must handle it.
     */
    enum class Style {
        TEXT_PROMO_CARD,
        VIDEO_PACKAGE_PROMO_CARD,
        SMALL_HORIZONTAL_PROMO_CARD,
        SMALL_VERTICAL_PROMO_CARD,
        SMALL_CAROUSEL_PROMO_CARD,
        IMAGE_LED_PROMO_CARD,
        LARGE_PROMO_CARD,
        GALLERY_PROMO_CARD,
        EMPHASISED_PROMO_CARD,
        PORTRAIT_PROMO_CARD,
        BADGE_LED_PROMO_CARD,
        HIGHLIGHTED_PROMO_CARD,
        SQUARE_PROMO_CARD,
        SQUARE_TEXT_OVER_IMAGE_PROMO_CARD,
        IMPACTFUL_TEXT_PROMO_CARD,
        HERO_PROMO_CARD
    }
}
