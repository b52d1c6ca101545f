/*
 * Carries the gallery's two string arguments through a Bundle: toBundle writes them under
 * "content_id" and "selected_id", and fromBundle reads back the same keys, so the two must stay in
 * step.
 */
package uk.co.quarator.chrysalis.gallery.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The gallery's arguments: the content whose images it shows, and the one it opens at.
 */
data class GalleryFragmentArgs(
    val contentId: String,
    val selectedId: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("content_id", contentId)
        putString("selected_id", selectedId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            // A missing key fails at once with IllegalArgumentException naming the argument, so no
            // args object is ever built from null.
            val contentId = requireNotNull(bundle.getString("content_id")) { "Argument \"content_id\" is missing" }
            val selectedId = requireNotNull(bundle.getString("selected_id")) { "Argument \"selected_id\" is missing" }
            return GalleryFragmentArgs(contentId, selectedId)
        }
    }
}
