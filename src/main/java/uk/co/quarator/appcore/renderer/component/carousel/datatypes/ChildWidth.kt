package uk.co.quarator.appcore.renderer.component.carousel.datatypes

/**
 * How wide a carousel's children are: as wide as their content, or a share of the screen so that
 * defaultVisibleChildren of them show on a phone (more in proportion on a tablet), optionally with
 * their height set by an aspect ratio.
 */
sealed interface ChildWidth {
    data object WrapContent : ChildWidth

    sealed interface SetByVisibleChildren : ChildWidth {
        val defaultVisibleChildren: Float

        data class Default(override val defaultVisibleChildren: Float) : SetByVisibleChildren

        data class WithAspectRatio(override val defaultVisibleChildren: Float, val aspectRatio: Float) : SetByVisibleChildren
    }
}
