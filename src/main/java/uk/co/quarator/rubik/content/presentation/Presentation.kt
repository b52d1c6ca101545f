package uk.co.quarator.rubik.content.presentation

/**
 * How the destination of a link is presented.
 */
interface Presentation
