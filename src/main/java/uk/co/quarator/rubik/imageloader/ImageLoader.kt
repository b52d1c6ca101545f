package uk.co.quarator.rubik.imageloader

import android.widget.ImageView

/**
 * Loads a remote image into a view.
 */
interface ImageLoader {
    fun loadImage(imageView: ImageView, url: String)
}
