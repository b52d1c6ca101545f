/*
 * Loads an image URL into an ImageView through Glide, using the given animation resource as the
 * transition once the image arrives.
 */
package uk.co.quarator.rubik.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.GenericTransitionOptions

/**
 * [ImageSwitcherLoader] over Glide.
 */
class GlideImageSwitcherLoader : ImageSwitcherLoader {

    override fun loadImage(animation: Int, imageView: ImageView, url: String) {
        // Glide.with(imageView) ties each request to the lifecycle of the screen hosting the view.
        Glide.with(imageView)
            .load(url)
            .transition(GenericTransitionOptions.with(animation))
            .into(imageView)
    }
}
