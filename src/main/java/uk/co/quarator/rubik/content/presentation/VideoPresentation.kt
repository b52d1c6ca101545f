package uk.co.quarator.rubik.content.presentation

/**
 * The video player.
 */
object VideoPresentation : Presentation
