package uk.co.quarator.rubik.content.presentation

/**
 * The vertical video player, opened at focusedItemIndex.
 */
data class VerticalVideoPresentation(val focusedItemIndex: Int) : Presentation
