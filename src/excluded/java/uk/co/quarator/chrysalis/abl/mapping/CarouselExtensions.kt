/*
 * Converts a model Carousel into one of the rubik content carousel types, choosing the target by
 * the runtime type of its presentation. Carousel.toEntity is the entry point and hands off to one
 * builder per presentation kind. Each builder copies the shared fields and converts items, header
 * and tracked events through their own toEntity. Presentation-specific data is read back with a
 * safe cast, so a builder called on a Carousel with another presentation still returns a carousel,
 * using fallback values.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.BlurredChildCarouselPresentation
import uk.co.quarator.chrysalis.abl.model.Carousel
import uk.co.quarator.chrysalis.abl.model.ColourFromImageCarouselPresentation
import uk.co.quarator.chrysalis.abl.model.ColourFromPaletteCarouselPresentation
import uk.co.quarator.chrysalis.abl.model.GridCarouselPresentation
import uk.co.quarator.chrysalis.abl.model.NoPaddingCarouselPresentation
import uk.co.quarator.chrysalis.abl.model.ScaledMotionCarouselPresentation
import uk.co.quarator.rubik.content.carousel.BlurredChildCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromImageCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.GridCarousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel
import uk.co.quarator.rubik.content.carousel.UnsupportedCarousel

/**
 * A null presentation fails every is-check, so it falls through to UnsupportedCarousel along with
 * any unmatched presentation type.
 */
fun Carousel.toEntity(): uk.co.quarator.rubik.content.carousel.Carousel =
    when (presentation) {
        is NoPaddingCarouselPresentation -> toNoPaddingCarousel()
        is ColourFromImageCarouselPresentation -> toColourFromImageCarousel()
        is ColourFromPaletteCarouselPresentation -> toColourPaletteCarousel()
        is BlurredChildCarouselPresentation -> toBlurredChildCarousel()
        is ScaledMotionCarouselPresentation -> toScaledMotionCarousel()
        is GridCarouselPresentation -> toGridCarouselPresentation()
        else -> toUnsupportedCarousel()
    }

fun Carousel.toUnsupportedCarousel() =
    UnsupportedCarousel(
        items = items.map { it.toEntity() },
        aspectRatio = aspectRatio,
        hasPageIndicator = hasPageIndicator,
        tileHeader = header?.toEntity(),
        trackedEvents = trackedEvents.map { it.toEntity() }
    )

/**
 * If the presentation is not a GridCarouselPresentation, the safe cast yields null and the grid
 * falls back to two rows.
 */
fun Carousel.toGridCarouselPresentation() =
    GridCarousel(
        items = items.map { it.toEntity() },
        aspectRatio = aspectRatio,
        hasPageIndicator = hasPageIndicator,
        tileHeader = header?.toEntity(),
        trackedEvents = trackedEvents.map { it.toEntity() },
        numberOfRows = (presentation as? GridCarouselPresentation)?.numberOfRows.rowsAtLeastTwo()
    )

/**
 * Enforces a minimum of two rows, and null also yields two: for example, 1 becomes 2 and 3 stays
 * 3.
 */
fun Int?.rowsAtLeastTwo() = this?.coerceAtLeast(2) ?: 2

fun Carousel.toScaledMotionCarousel() =
    ScaledMotionCarousel(
        items = items.map { it.toEntity() },
        aspectRatio = aspectRatio,
        hasPageIndicator = hasPageIndicator,
        tileHeader = header?.toEntity(),
        trackedEvents = trackedEvents.map { it.toEntity() }
    )

fun Carousel.toBlurredChildCarousel() =
    BlurredChildCarousel(
        items = items.map { it.toEntity() },
        aspectRatio = aspectRatio,
        hasPageIndicator = hasPageIndicator,
        tileHeader = header?.toEntity(),
        trackedEvents = trackedEvents.map { it.toEntity() }
    )

fun Carousel.toNoPaddingCarousel() =
    NoPaddingCarousel(
        items = items.map { it.toEntity() },
        aspectRatio = aspectRatio,
        hasPageIndicator = hasPageIndicator,
        tileHeader = header?.toEntity(),
        trackedEvents = trackedEvents.map { it.toEntity() }
    )

/**
 * A palette that resolves to Default never produces a ColourFromPaletteCarousel; it is built as a
 * NoPaddingCarousel with the same shared fields instead.
 */
fun Carousel.toColourPaletteCarousel(): uk.co.quarator.rubik.content.carousel.Carousel =
    when (val palette = paletteFromPresentation()) {
        ColourFromPaletteCarousel.Palette.Default ->
            NoPaddingCarousel(
                items = items.map { it.toEntity() },
                aspectRatio = aspectRatio,
                hasPageIndicator = hasPageIndicator,
                tileHeader = header?.toEntity(),
                trackedEvents = trackedEvents.map { it.toEntity() }
            )
        else ->
            ColourFromPaletteCarousel(
                palette = palette,
                items = items.map { it.toEntity() },
                aspectRatio = aspectRatio,
                hasPageIndicator = hasPageIndicator,
                tileHeader = header?.toEntity(),
                trackedEvents = trackedEvents.map { it.toEntity() }
            )
    }

/**
 * Names must match exactly and case-sensitively, so null, an unknown name or different casing such
 * as "Top-Stories" all map to Default.
 */
fun String?.toCarouselPalette(): ColourFromPaletteCarousel.Palette =
    when (this) {
        "top-stories" -> ColourFromPaletteCarousel.Palette.TopStories
        "recommendations" -> ColourFromPaletteCarousel.Palette.Recommendations
        else -> ColourFromPaletteCarousel.Palette.Default
    }

/**
 * When the presentation is not a palette presentation, the safe call leaves null, and the nullable
 * receiver of toCarouselPalette turns that into Default.
 */
fun Carousel.paletteFromPresentation() =
    (presentation as? ColourFromPaletteCarouselPresentation)
        ?.paletteName
        .toCarouselPalette()

/**
 * The image is null when the presentation is not a ColourFromImageCarouselPresentation or has no
 * source image; the carousel is still built without it.
 */
fun Carousel.toColourFromImageCarousel() =
    ColourFromImageCarousel(
        image = (presentation as? ColourFromImageCarouselPresentation)?.sourceImage?.toEntity(),
        items = items.map { it.toEntity() },
        aspectRatio = aspectRatio,
        hasPageIndicator = hasPageIndicator,
        tileHeader = header?.toEntity(),
        trackedEvents = trackedEvents.map { it.toEntity() }
    )
