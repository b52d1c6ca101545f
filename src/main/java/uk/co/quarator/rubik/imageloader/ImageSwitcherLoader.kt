package uk.co.quarator.rubik.imageloader

import android.widget.ImageView
import androidx.annotation.AnimRes

/**
 * Loads a remote image into a view, bringing it in with an animation once it is there; used to
 * cycle through a set of images.
 */
interface ImageSwitcherLoader {
    fun loadImage(@AnimRes animation: Int, imageView: ImageView, url: String)
}
