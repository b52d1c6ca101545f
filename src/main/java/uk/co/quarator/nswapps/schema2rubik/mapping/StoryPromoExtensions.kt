/*
 * Turns a StoryPromo schema object into one of several promo card entities, choosing the card
 * class from the promo's style. The dispatcher toEntity picks a builder. Each builder converts the
 * nested link, topic, image and badges with their own toEntity extensions, and passes text,
 * subText and uasToken through unchanged. The builders share no state, so they can be called in
 * any order, or directly without the style check. Any style with no branch falls back to an
 * UnsupportedPromoCard that still carries the same content.
 */
package uk.co.quarator.nswapps.schema2rubik.mapping

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo
import uk.co.quarator.chrysalis.content.promo.EmphasizedPromoCard
import uk.co.quarator.chrysalis.content.promo.HighlightedPromoCard
import uk.co.quarator.chrysalis.content.promo.ImpactfulTextPromoCard
import uk.co.quarator.chrysalis.content.promo.LargePromoCard
import uk.co.quarator.chrysalis.content.promo.MostReadPromoCard
import uk.co.quarator.chrysalis.content.promo.PortraitPromoCard
import uk.co.quarator.chrysalis.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.chrysalis.content.promo.SmallVerticalPromoCard
import uk.co.quarator.chrysalis.content.promo.SquarePromoCard
import uk.co.quarator.chrysalis.content.promo.SquareTextOverImagePromoCard
import uk.co.quarator.rubik.content.promo.GalleryPromoCard
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.promo.UnsupportedPromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard

/**
 * Each listed style maps to exactly one builder, and any style that matches no branch reaches
 * else. A newly added style therefore yields an UnsupportedPromoCard until a branch is added here.
 * For example, SQUARE_PROMO_CARD goes to toSquarePromoCard, while BADGE_LED_PROMO_CARD is routed
 * to toMostReadPromoCard.
 */
fun StoryPromo.toEntity(): PromoCard = when (style) {
    StoryPromo.Style.TEXT_PROMO_CARD -> toTextOnlyPromoCard()
    StoryPromo.Style.VIDEO_PACKAGE_PROMO_CARD -> toVideoPackagePromoCard()
    StoryPromo.Style.SMALL_HORIZONTAL_PROMO_CARD -> toSmallHorizontalPromoCard()
    StoryPromo.Style.SMALL_VERTICAL_PROMO_CARD -> toSmallVerticalPromoCard()
    StoryPromo.Style.SMALL_CAROUSEL_PROMO_CARD -> toSmallCarouselPromoCard()
    StoryPromo.Style.IMAGE_LED_PROMO_CARD -> toImageLedPromoCard()
    StoryPromo.Style.LARGE_PROMO_CARD -> toLargePromoCard()
    StoryPromo.Style.GALLERY_PROMO_CARD -> toGalleryPromoCard()
    StoryPromo.Style.EMPHASISED_PROMO_CARD -> toEmphasisedPromoCard()
    StoryPromo.Style.PORTRAIT_PROMO_CARD -> toPortraitPromoCard()
    StoryPromo.Style.BADGE_LED_PROMO_CARD -> toMostReadPromoCard()
    StoryPromo.Style.HIGHLIGHTED_PROMO_CARD -> toHighlightedPromoCard()
    StoryPromo.Style.SQUARE_PROMO_CARD -> toSquarePromoCard()
    StoryPromo.Style.SQUARE_TEXT_OVER_IMAGE_PROMO_CARD -> toSquareTextOverImagePromoCard()
    StoryPromo.Style.IMPACTFUL_TEXT_PROMO_CARD -> toImpactfulTextPromoCard()
    else -> toUnsupportedPromoCard()
}

/**
 * The arguments are positional, so their order must match the constructor. The safe calls leave
 * topic and image null when they are absent, while link is converted with a plain call. A null
 * badges list becomes an empty list, and a present one is mapped item by item in the same order,
 * so no builder here passes null badges.
 */
fun StoryPromo.toTextOnlyPromoCard() =
        TextOnlyPromoCard(
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken
               )

/**
 * Unlike the text-only card, this one also takes languageCode and updated, placed ahead of the
 * shared content fields.
 */
fun StoryPromo.toVideoPackagePromoCard() =
        VideoPackagePromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken
                             )

/**
 * This takes the same leading languageCode and updated as the video package card, plus a trailing
 * literal false that is passed whatever the promo holds.
 */
fun StoryPromo.toSmallHorizontalPromoCard() =
        SmallHorizontalPromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken,
                false
                                )

/**
 * This is built from the same arguments, in the same order, as the small horizontal card,
 * including the fixed trailing false.
 */
fun StoryPromo.toSmallVerticalPromoCard() =
        SmallVerticalPromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken,
                false
                              )

/**
 * This takes languageCode and updated but, unlike the small horizontal and vertical cards, no
 * trailing flag.
 */
fun StoryPromo.toSmallCarouselPromoCard() =
        SmallCarouselPromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken
                              )

/**
 * This uses only the shared content fields, with no languageCode or updated.
 */
fun StoryPromo.toImageLedPromoCard() =
        ImageLedPromoCard(
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken
                         )

/**
 * This has the same argument shape as the small horizontal card, ending with the fixed false.
 */
fun StoryPromo.toLargePromoCard() =
        LargePromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken,
                false
                      )

/**
 * This is built from the same seven fields as the text-only card; nothing beyond those shared
 * fields is read from the promo.
 */
fun StoryPromo.toGalleryPromoCard() =
        GalleryPromoCard(
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken
                        )


/**
 * This gets languageCode, updated and the fixed trailing false, like the large card.
 */
fun StoryPromo.toEmphasisedPromoCard() =
        EmphasizedPromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken,
                false
                           )

/**
 * Like the image-led card, this takes only the shared content fields.
 */
fun StoryPromo.toPortraitPromoCard() =
        PortraitPromoCard(
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken
                         )


/**
 * This builder is reached from the BADGE_LED_PROMO_CARD style. Its badges are mapped the same way
 * as for the other cards, with null becoming an empty list.
 */
fun StoryPromo.toMostReadPromoCard() =
        MostReadPromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken,
                false
                         )

/**
 * This has the same argument shape as the square and large cards, including the trailing false.
 */
fun StoryPromo.toHighlightedPromoCard() =
        HighlightedPromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken,
                false
                            )

/**
 * This is reached from SQUARE_PROMO_CARD and passes languageCode, updated and the fixed false
 * ahead of and after the shared fields.
 */
fun StoryPromo.toSquarePromoCard() =
        SquarePromoCard(
                languageCode,
                updated,
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken,
                false
                       )

/**
 * Only the shared content fields are passed here, with no languageCode or updated.
 */
fun StoryPromo.toSquareTextOverImagePromoCard() =
        SquareTextOverImagePromoCard(
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken
                                    )

/**
 * The arguments come in a different order from every other builder: badges, image, link, subText,
 * text, topic. Because they are positional, swapping text and subText would still compile if both
 * share a type. Keep this list aligned with this constructor rather than copying another builder's
 * order.
 */
fun StoryPromo.toImpactfulTextPromoCard() =
        ImpactfulTextPromoCard(
                languageCode,
                updated,
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                image?.toEntity(),
                link.toEntity(),
                subText,
                text,
                topic?.toEntity(),
                uasToken
                              )

/**
 * The fallback still converts and carries all the shared content. A promo with an unrecognised
 * style therefore keeps its text, link, image, topic, badges and uasToken.
 */
fun StoryPromo.toUnsupportedPromoCard() =
        UnsupportedPromoCard(
                text,
                link.toEntity(),
                subText,
                topic?.toEntity(),
                image?.toEntity(),
                badges?.map { badge -> badge.toEntity() } ?: emptyList(),
                uasToken
                            )
