/*
 * Loads an image URL into an ImageView through one Glide request manager, tied to the application
 * context and created with the loader.
 */
package uk.co.quarator.rubik.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * [ImageLoader] over Glide.
 */
class GlideImageLoader(context: Context) : ImageLoader {

    /**
     * The application context keeps requests from following any one activity's lifecycle.
     */
    private val requestManager = Glide.with(context.applicationContext)

    override fun loadImage(imageView: ImageView, url: String) {
        requestManager.load(url).into(imageView)
    }
}
