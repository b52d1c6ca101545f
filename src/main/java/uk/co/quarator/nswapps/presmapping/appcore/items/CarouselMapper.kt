/*
 * Turns a Carousel content item into renderer content, producing at most one portrait carousel.
 * map keeps only the StoryPromo items and finds the style that most of them share. Only when that
 * style is the portrait card does map hand the portrait promos to mapPortraitCarousel, which
 * builds each card through mapPromoData. Any other winning style, and a carousel with no story
 * promos, yields an empty list. Link, image, badge, timestamp and tracking conversions go through
 * mappers taken from the shared MappingContext.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import timber.log.Timber
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselType
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.ChildWidth
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class CarouselMapper(private val mappingContext: MappingContext) {

    /**
     * previousItemIsHeader only affects the top spacing of the built carousel. groupBy keeps
     * groups in first-seen order and maxByOrNull keeps the first of equal maxima, so a tie goes to
     * the style seen first: with [large, portrait, portrait, large] both groups hold 2 and large
     * wins, giving an empty list.
     */
    fun map(carousel: Carousel, previousItemIsHeader: Boolean): List<Content> =
        carousel.items.filterIsInstance<StoryPromo>()
            .takeUnless { it.isEmpty() }
            ?.let { storyPromos ->
                // The carousel type follows the most common promo style among its items
                when (storyPromos.groupBy(StoryPromo::style).maxByOrNull { it.value.size }?.key) {
                    // Example: [portrait, portrait, large] gives portrait 2 against large 1, so a
                    // carousel of the two portrait promos is built and the large promo is dropped.
                    StoryPromo.Style.PORTRAIT_PROMO_CARD -> {
                        storyPromos.filter {
                            it.style == StoryPromo.Style.PORTRAIT_PROMO_CARD
                        }.takeUnless { it.isEmpty() }?.let {
                            listOf(mapPortraitCarousel(carousel, it, previousItemIsHeader))
                        } ?: run {
                            Timber.d(
                                "Tried mapping to Portrait Carousel but no storyPromos with PORTRAIT_PROMO_CARD were found. \n                           Nothing to add, returning emptyList."
                            )
                            emptyList()
                        }
                    }
                    // A carousel whose most common style is any of these produces no content, even
                    // if it also holds portrait promos; null comes only from empty groups, which
                    // the takeUnless above already rules out.
                    StoryPromo.Style.GALLERY_PROMO_CARD,
                    StoryPromo.Style.LARGE_PROMO_CARD,
                    StoryPromo.Style.SMALL_HORIZONTAL_PROMO_CARD,
                    StoryPromo.Style.SMALL_VERTICAL_PROMO_CARD,
                    StoryPromo.Style.SMALL_CAROUSEL_PROMO_CARD,
                    StoryPromo.Style.IMAGE_LED_PROMO_CARD,
                    StoryPromo.Style.VIDEO_PACKAGE_PROMO_CARD,
                    StoryPromo.Style.EMPHASISED_PROMO_CARD,
                    StoryPromo.Style.HERO_PROMO_CARD,
                    StoryPromo.Style.TEXT_PROMO_CARD,
                    StoryPromo.Style.BADGE_LED_PROMO_CARD,
                    StoryPromo.Style.HIGHLIGHTED_PROMO_CARD,
                    StoryPromo.Style.SQUARE_PROMO_CARD,
                    StoryPromo.Style.SQUARE_TEXT_OVER_IMAGE_PROMO_CARD,
                    StoryPromo.Style.IMPACTFUL_TEXT_PROMO_CARD,
                    null -> emptyList()
                }
            } ?: run {
                // Reached when no item is a StoryPromo, including an empty item list.
                Timber.d("This carousel does not contain any StoryPromo items. Ignoring.")
                emptyList()
            }

    /**
     * Outer horizontal spacing is none, while inner and item spacing use the theme. The top gap is
     * dropped after a header. The child width rule receives 1.6f and the portrait aspect ratio
     * exactly as written.
     */
    private fun mapPortraitCarousel(contentItem: Carousel, portraitStories: List<StoryPromo>, previousIsHeader: Boolean) =
        CarouselData(
            items = mapPromoData(portraitStories),
            carouselType = CarouselType.WrapContentHeight(
                ChildWidth.SetByVisibleChildren.WithAspectRatio(1.6f, RendererConstants.AspectRatio.Portrait.value)
            ),
            trackedEvents = mappingContext.trackedEventMapper().map(contentItem.trackedEvents),
            horizontalOuterSpacing = Spacing.None,
            topOuterSpacing = if (previousIsHeader) Spacing.None else Spacing.Theme,
            bottomOuterSpacing = Spacing.Theme,
            horizontalInnerSpacing = Spacing.Theme,
            verticalInnerSpacing = Spacing.None,
            horizontalItemSpacing = Spacing.Theme
        )

    /**
     * Each promo keeps its text as title and asks the image mapper for a portrait-ratio image. Its
     * spacing before and after is none, while mapPortraitCarousel sets the carousel's horizontal
     * item spacing to the theme.
     */
    private fun mapPromoData(storyPromos: List<StoryPromo>) =
        storyPromos.map { promo ->
            PromoData(
                title = promo.text,
                type = PromoType.Image(
                    image = mappingContext.imageMapper().mapToPromoImageWithAspectRatioOrDefault(
                        promo.image,
                        RendererConstants.AspectRatio.Portrait.value
                    )
                ),
                link = mappingContext.linkMapper().map(promo.link),
                mediaType = mappingContext.badgesMapper().mapToMediaType(promo.badges),
                timestamp = mappingContext.timestampMapper().buildTimestampFromStoryPromo(promo),
                spacingAfter = Spacing.None,
                spacingBefore = Spacing.None
            )
        }
}
