package uk.co.quarator.appcore.renderer.internal.showcase

/**
 * One example of a component's data, with the caption it is shown under.
 */
data class CaptionedContent<T>(val content: T, val caption: String)
