package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * The vertical video player, opened at focusedItemIndex.
 */
data class VerticalVideoPresentation(val focusedItemIndex: Int) : Presentation
