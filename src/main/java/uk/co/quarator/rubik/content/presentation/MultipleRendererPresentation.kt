package uk.co.quarator.rubik.content.presentation

import uk.co.quarator.rubik.content.link.Link

/**
 * Shown by the app's renderer among the destinations of rendererLinks.
 */
data class MultipleRendererPresentation(val canShare: Boolean, val rendererLinks: List<Link>) : Presentation
