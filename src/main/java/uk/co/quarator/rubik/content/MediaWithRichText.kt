package uk.co.quarator.rubik.content

import uk.co.quarator.rubik.content.span.Text

/**
 * Video or audio with a styled caption.
 */
data class MediaWithRichText(val media: Media, val caption: Text?) : Content
