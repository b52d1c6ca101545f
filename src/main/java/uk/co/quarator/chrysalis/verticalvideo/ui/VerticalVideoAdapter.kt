/*
 * RecyclerView adapter for vertical videos, with each row a VerticalVideoItemLayout built in code.
 * Binding a row loads its teaser image into the placeholder and binds the shared
 * VerticalVideoPlayer to the row's media container along with the item's metadata. A per-row
 * player-state listener hides the placeholder image and progress bar once playback starts. List
 * updates are diffed by ListAdapter using the companion's callback.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import uk.co.quarator.chrysalis.verticalvideo.player.VerticalVideoPlayer
import uk.co.quarator.chrysalis.verticalvideo.ui.model.VerticalVideoItem
import uk.co.quarator.chrysalis.verticalvideo.ui.util.loadImage
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.ui.SingleViewHolder
import uk.co.quarator.smpan.SMPObservable

class VerticalVideoAdapter(
    private val verticalVideoPlayer: VerticalVideoPlayer,
    private val imageLoader: ImageLoader
) : ListAdapter<VerticalVideoItem, SingleViewHolder<VerticalVideoItemLayout>>(diffCallback) {

    /**
     * A new listener is created on each bind and captures the layout it was made for.
     * leavingPlaying does nothing, so the placeholders stay hidden after playback stops.
     */
    private fun createPlayerStateListener(layout: VerticalVideoItemLayout) =
        object : SMPObservable.PlayerState.Playing {
            override fun playing() {
                hidePlaceHolderImage(layout)
                hidePlaceHolderProgress(layout)
            }

            override fun leavingPlaying() {}
        }

    private fun loadTeaserImage(verticalVideoItemLayout: VerticalVideoItemLayout, verticalVideoItem: VerticalVideoItem) {
        verticalVideoItem.teaserImageUrl?.let {
            verticalVideoItemLayout.imagePlaceholder.loadImage(it, imageLoader)
        }
    }

    fun hidePlaceHolderImage(verticalVideoItemLayout: VerticalVideoItemLayout) {
        verticalVideoItemLayout.imagePlaceholder.hide()
    }

    fun hidePlaceHolderProgress(verticalVideoItemLayout: VerticalVideoItemLayout) {
        verticalVideoItemLayout.imageProgressBar.hide()
    }

    override fun onBindViewHolder(holder: SingleViewHolder<VerticalVideoItemLayout>, position: Int) {
        val layout = holder.layout

        // elementAtOrNull turns an out-of-range position into a no-op instead of throwing.
        currentList.elementAtOrNull(position)?.let {
            loadTeaserImage(layout, it)

            // Every row is bound to the same player instance, which receives that row's media
            // container and the item's metadata.
            verticalVideoPlayer.bindPlayer(
                it.id,
                it.teaserImageUrl,
                it.durationMillis,
                layout.mediaContainer,
                createPlayerStateListener(layout),
                it.episodePid,
                it.mediaName,
                it.producer
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleViewHolder<VerticalVideoItemLayout> {
        val context = parent.context
        // Every row uses the same layout class whatever the viewType.
        return SingleViewHolder(VerticalVideoItemLayout(context))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<VerticalVideoItem>() {
            // Any two items of the same class count as the same item, so every position in the
            // list is matched as a possible move or change.
            override fun areItemsTheSame(oldItem: VerticalVideoItem, newItem: VerticalVideoItem): Boolean {
                return oldItem.javaClass == newItem.javaClass
            }

            // Contents are compared only by id. For example, two items with id "a" but different
            // teaser URLs are treated as unchanged, so they are not rebound.
            override fun areContentsTheSame(oldItem: VerticalVideoItem, newItem: VerticalVideoItem): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
