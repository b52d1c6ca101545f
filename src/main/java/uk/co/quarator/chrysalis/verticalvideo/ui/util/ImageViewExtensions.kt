/*
 * Loads the image at url into this view through the given image loader.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui.util

import android.widget.ImageView
import uk.co.quarator.rubik.imageloader.ImageLoader

fun ImageView.loadImage(url: String, imageLoader: ImageLoader) = imageLoader.loadImage(this, url)
