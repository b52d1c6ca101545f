/*
 * Sealed set of two carousel variants; each must supply a ChildWidth, read uniformly through the
 * base property.
 */
package uk.co.quarator.appcore.renderer.component.carousel.datatypes

sealed class CarouselType(open val childWidth: ChildWidth) {
    data class WrapContentHeight(override val childWidth: ChildWidth) : CarouselType(childWidth)

    data class DynamicHeight(override val childWidth: ChildWidth) : CarouselType(childWidth)
}
