package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * Shown by the app's renderer among the destinations of rendererLinks, which can be paged through.
 */
data class MultipleRendererPresentation(val canShare: Boolean, val rendererLinks: List<Link>) : Presentation
