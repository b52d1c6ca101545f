/*
 * Shows each ImageCellViewModel as a full-screen image page and gives every view holder it creates
 * the same colour subject, so colours reported by any page reach whoever subscribes to
 * colourObservable. Holders also share the adapter's Lifecycle, which they pass on to their colour
 * listeners.
 */
package uk.co.quarator.chrysalis.gallery.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import uk.co.quarator.chrysalis.gallery.databinding.FullScreenImageBinding
import uk.co.quarator.chrysalis.gallery.model.ColourPayload
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model.ImageCellViewModel

internal class GalleryAdapter(private val lifecycle: Lifecycle) : ListAdapter<ImageCellViewModel, GalleryViewHolder>(diffCallback) {

    /**
     * A PublishSubject does not replay, so colours emitted before a subscriber attaches to
     * colourObservable never reach it.
     */
    private val colourSubject: Subject<ColourPayload> = PublishSubject.create()
    val colourObservable: Subject<ColourPayload>
        get() = colourSubject

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val binding = FullScreenImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return GalleryViewHolder(binding, colourSubject, lifecycle)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ImageCellViewModel>() {
            // Items match whenever their classes match, so a new list with the same item types
            // keeps the same pages, and areContentsTheSame then rebinds only those whose image URL
            // changed.
            override fun areItemsTheSame(oldItem: ImageCellViewModel, newItem: ImageCellViewModel): Boolean {
                return oldItem.javaClass == newItem.javaClass
            }

            override fun areContentsTheSame(oldItem: ImageCellViewModel, newItem: ImageCellViewModel): Boolean {
                return oldItem.image.url == newItem.image.url
            }
        }
    }
}
