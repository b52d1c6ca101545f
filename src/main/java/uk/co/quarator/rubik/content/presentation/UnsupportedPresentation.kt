package uk.co.quarator.rubik.content.presentation

/**
 * A presentation this app does not know.
 */
object UnsupportedPresentation : Presentation
