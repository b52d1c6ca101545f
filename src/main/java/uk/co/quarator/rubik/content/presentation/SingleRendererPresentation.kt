package uk.co.quarator.rubik.content.presentation

/**
 * Shown by the app's own renderer, alone.
 */
data class SingleRendererPresentation(val canShare: Boolean) : Presentation
