/*
 * Loads a gallery item's image into its full-screen view and reports that page's colour to the
 * shared observer. bind waits for the image view's next layout, builds a DominantColourListener
 * tied to the lifecycle, then calls loadImage. loadImage defers itself again if the view still has
 * zero width. It then asks Glide for a URL sized to the screen width.
 */
package uk.co.quarator.chrysalis.gallery.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import io.reactivex.Observer
import uk.co.quarator.chrysalis.gallery.databinding.FullScreenImageBinding
import uk.co.quarator.chrysalis.gallery.model.ColourPayload
import uk.co.quarator.chrysalis.gallery.util.DominantColourListener
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model.ImageCellViewModel
import uk.co.quarator.rubik.plugin.util.image.transform

internal class GalleryViewHolder(
    val binding: FullScreenImageBinding,
    val colourObserver: Observer<ColourPayload>,
    val lifecycle: Lifecycle
) : RecyclerView.ViewHolder(binding.root) {

    fun loadImage(imageView: ImageView, image: ImageCellViewModel, listener: RequestListener<Drawable>?) {
        // Zero width means the view has not been measured yet, so the load is retried on the next
        // layout pass.
        if (imageView.width == 0) {
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes each registration fire only once, so a
                    // retry cannot pile up repeated loads.
                    view!!.removeOnLayoutChangeListener(this)
                    loadImage(imageView, image, listener)
                }
            })
        } else {
            // The requested size comes from the display width, not from the view's own width.
            val imageWidth = imageView.context.resources.displayMetrics.widthPixels

            val url = image.image.url.transform(imageWidth, image.sizingMethod)
            Glide.with(imageView.context)
                .load(url)
                .listener(listener)
                .fitCenter()
                .into(imageView)
        }
    }

    fun bind(image: ImageCellViewModel) {
        binding.fullscreenImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view!!.removeOnLayoutChangeListener(this)

                // bindingAdapterPosition is read when the colour arrives, not when bind runs, so
                // the payload carries the holder's position at that later moment.
                val listener = DominantColourListener(lifecycle) { colour ->
                    colourObserver.onNext(ColourPayload(bindingAdapterPosition, colour))
                }
                loadImage(binding.fullscreenImage, image, listener)
            }
        })
    }
}
