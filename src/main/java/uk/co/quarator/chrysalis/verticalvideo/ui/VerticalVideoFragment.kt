/*
 * Fetches the portrait video stories for the content id argument, turns each story into a page
 * item, and shows the items in a vertical pager whose selected page drives the player. The fetch
 * runs on the io scheduler and its result arrives on the ui scheduler. Once the adapter holds the
 * list, the pager jumps to the selected position argument. The player stops on pause, and on
 * resume the video of the current page plays again. The subscription is cleared when the view
 * goes.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.verticalvideo.R
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoRepository
import uk.co.quarator.chrysalis.verticalvideo.player.VerticalVideoPlayer
import uk.co.quarator.chrysalis.verticalvideo.ui.model.VerticalVideoItem
import uk.co.quarator.rubik.content.VideoPortraitStory
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * The start of the vertical video graph: the portrait video stories at the "content_id" URL, one a
 * page swiped up and down, opened at "selected_position"; the video of the page in view plays.
 */
class VerticalVideoFragment(
    private val repository: VerticalVideoRepository,
    private val player: VerticalVideoPlayer,
    private val imageLoader: ImageLoader,
    private val scheduler: RxJavaScheduler,
) : Fragment(R.layout.fragment_vertical_video) {

    /**
     * Holds the fetch subscription so that it can be cleared with the view.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = VerticalVideoAdapter(player, imageLoader)
        val pager = view.findViewById<ViewPager2>(R.id.vertical_video_pager)
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips a position that has no item yet, such as one selected before the
                // list arrives.
                adapter.currentList.getOrNull(position)?.let { player.play(it.id) }
            }
        })
        // requireArguments throws when the fragment was given no arguments, so both keys are read
        // from a bundle that must exist.
        val arguments = requireArguments()
        // The position is set in submitList's commit callback, once the list is in the adapter, so
        // a position such as 3 finds its page. A missing position reads as 0, the first page, and
        // false jumps there without scrolling.
        disposables.add(
            repository.fetch(arguments.getString(ARG_CONTENT_ID).orEmpty())
                .map { stories -> stories.map(::toItem) }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(
                    { items -> adapter.submitList(items) { pager.setCurrentItem(arguments.getInt(ARG_SELECTED_POSITION), false) } },
                    { Timber.e(it, "vertical video stories") },
                ),
        )
    }

    override fun onPause() {
        super.onPause()
        // Stopping here means no video plays while the screen is hidden.
        player.stop()
    }

    override fun onResume() {
        super.onResume()
        // The early return covers the case where no view exists, and the cast guards an adapter
        // that is not set.
        val pager = view?.findViewById<ViewPager2>(R.id.vertical_video_pager) ?: return
        (pager.adapter as? VerticalVideoAdapter)?.currentList?.getOrNull(pager.currentItem)?.let { player.play(it.id) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose lets a recreated view add its new fetch to the same container.
        disposables.clear()
    }

    /**
     * When the story has no image or no image source, the teaser URL is null. Otherwise the URL is
     * transformed to TEASER_WIDTH using the source's sizing method.
     */
    private fun toItem(story: VideoPortraitStory) = with(story.media) {
        VerticalVideoItem(
            id = source.id,
            teaserImageUrl = image?.source?.let { it.url.transform(TEASER_WIDTH, it.sizingMethod) },
            durationMillis = source.durationMillis,
            episodePid = source.episodePid,
            mediaName = metadata?.title,
            producer = metadata?.producer,
        )
    }

    private companion object {
        const val ARG_CONTENT_ID = "content_id"
        const val ARG_SELECTED_POSITION = "selected_position"
        const val TEASER_WIDTH = 720
    }
}
