package uk.co.quarator.rubik.content.presentation

/**
 * A web view, of a page external to the app's own site or not.
 */
data class WebPresentation(val isExternal: Boolean) : Presentation
