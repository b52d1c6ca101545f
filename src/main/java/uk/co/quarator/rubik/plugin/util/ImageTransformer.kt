package uk.co.quarator.rubik.plugin.util

import android.content.Context
import javax.inject.Inject
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * Gives the URL of an image at the width of the screen.
 */
class ImageTransformer @Inject constructor(private val context: Context) {
    fun transform(source: Image.Source): String =
        source.url.transform(context.resources.displayMetrics.widthPixels, source.sizingMethod)
}
