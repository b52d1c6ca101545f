/*
 * Describes a story promo decoded from JSON under the type name "StoryPromo". Its text, link and
 * languageCode are required, and the other fields default to null so the JSON may leave them out.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic

/**
 * A promo of a story; style says which card shows it.
 */
@Keep
@SerialName("StoryPromo")
@Serializable
data class StoryPromo(
    val text: String,
    val link: Link,
    val subText: String? = null,
    val topic: Topic? = null,
    val image: Image? = null,
    val badges: List<Badge>? = null,
    val style: Style? = null,
    val languageCode: String,
    val updated: Long? = null,
    val uasToken: String? = null
) : ContentItem {
    /**
     * JSON values are matched to these constant names as written, and the mapper converts by name
     * with valueOf. Renaming or adding a constant therefore needs the same name in the business
     * StoryPromo.Style, or mapping throws.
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
