/*
 * Converts a schema Carousel into a rendering carousel entity, choosing the entity class from the
 * runtime type of its presentation. Every builder converts items, header and tracked events
 * through their own toEntity mappers and passes aspect ratio and page indicator through unchanged.
 * Only the image, palette and grid variants read extra data from the presentation, and each cast
 * falls back to a default when the type does not match.
 */
package uk.co.quarator.nswapps.schema2rubik.mapping

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ColourFromImageCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ColourFromPaletteCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GridCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.NoPaddingCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ScaledMotionCarouselPresentation
import uk.co.quarator.rubik.content.carousel.ColourFromImageCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.GridCarousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel
import uk.co.quarator.rubik.content.carousel.UnsupportedCarousel

/**
 * Clamps the grid row count to a minimum of two, so null, 0 or 1 all become 2, while 3 stays 3.
 */
private fun Int?.rowsAtLeastTwo(): Int = this?.coerceAtLeast(2) ?: 2

private fun Carousel.getCarouselPalette(): ColourFromPaletteCarousel.Palette {
    // When the presentation is not a palette presentation, the safe cast yields a null name, which
    // toCarouselPalette turns into Default.
    return (this.presentation as? ColourFromPaletteCarouselPresentation)?.paletteName.toCarouselPalette()
}

/**
 * Only these exact, case-sensitive strings select a named palette; null or any other string gives
 * Default.
 */
fun String?.toCarouselPalette(): ColourFromPaletteCarousel.Palette {
    return when (this) {
        "top-stories" -> ColourFromPaletteCarousel.Palette.TopStories
        "recommendations" -> ColourFromPaletteCarousel.Palette.Recommendations
        else -> ColourFromPaletteCarousel.Palette.Default
    }
}

fun Carousel.toColourFromImageCarousel(): ColourFromImageCarousel {
    // let is called without a safe call, so the carousel is still built, with a null image, when
    // the presentation is another type or has no sourceImage.
    return (this.presentation as? ColourFromImageCarouselPresentation)?.sourceImage?.toEntity().let { image ->
        ColourFromImageCarousel(
                image,
                this.items.map { it.toEntity() },
                this.aspectRatio,
                this.hasPageIndicator,
                this.header?.toEntity(),
                this.trackedEvents.map { it.toEntity() }
        )
    }
}

// A carousel with the default palette is shown as a plain no-padding carousel
fun Carousel.toColourPaletteCarousel(): uk.co.quarator.rubik.content.carousel.Carousel {
    // Default also results from a missing or unrecognised paletteName, so those carousels become
    // no-padding carousels too.
    if (getCarouselPalette() == ColourFromPaletteCarousel.Palette.Default) {
        return NoPaddingCarousel(
                this.items.map { it.toEntity() },
                this.aspectRatio,
                this.hasPageIndicator,
                this.header?.toEntity(),
                this.trackedEvents.map { it.toEntity() }
        )
    } else {
        return ColourFromPaletteCarousel(
                getCarouselPalette(),
                this.items.map { it.toEntity() },
                this.aspectRatio,
                this.hasPageIndicator,
                this.header?.toEntity(),
                this.trackedEvents.map { it.toEntity() }
        )
    }
}

fun Carousel.toNoPaddingCarousel(): NoPaddingCarousel {
    return NoPaddingCarousel(
            this.items.map { it.toEntity() },
            this.aspectRatio,
            this.hasPageIndicator,
            this.header?.toEntity(),
            this.trackedEvents.map { it.toEntity() }
    )
}

fun Carousel.toScaledMotionCarousel(): ScaledMotionCarousel {
    return ScaledMotionCarousel(
            this.items.map { it.toEntity() },
            this.aspectRatio,
            this.hasPageIndicator,
            this.header?.toEntity(),
            this.trackedEvents.map { it.toEntity() }
    )
}

fun Carousel.toGridCarouselPresentation(): GridCarousel {
    return GridCarousel(
            this.items.map { it.toEntity() },
            this.aspectRatio,
            this.hasPageIndicator,
            this.header?.toEntity(),
            this.trackedEvents.map { it.toEntity() },
            (this.presentation as? GridCarouselPresentation)?.numberOfRows.rowsAtLeastTwo()
    )
}

fun Carousel.toUnsupportedCarousel(): UnsupportedCarousel {
    return UnsupportedCarousel(
            this.items.map { it.toEntity() },
            this.aspectRatio,
            this.hasPageIndicator,
            this.header?.toEntity(),
            this.trackedEvents.map { it.toEntity() }
    )
}

/**
 * The branches test the presentation's runtime type, and a null presentation or any unlisted type
 * falls through to UnsupportedCarousel.
 */
fun Carousel.toEntity(): uk.co.quarator.rubik.content.carousel.Carousel = when (presentation) {
    is NoPaddingCarouselPresentation -> toNoPaddingCarousel()
    is ColourFromImageCarouselPresentation -> toColourFromImageCarousel()
    is ColourFromPaletteCarouselPresentation -> toColourPaletteCarousel()
    is ScaledMotionCarouselPresentation -> toScaledMotionCarousel()
    is GridCarouselPresentation -> toGridCarouselPresentation()
    else -> toUnsupportedCarousel()
}
