package uk.co.quarator.rubik.content

import uk.co.quarator.rubik.content.span.Text

/**
 * An image with a styled caption.
 */
data class ImageWithRichText(val image: Image, val caption: Text?) : Content
