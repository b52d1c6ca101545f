package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * One of the swipeable items of the response extra with this extrasId.
 */
data class SwipePresentation(val extrasId: String, val swipeItemId: String) : Presentation
