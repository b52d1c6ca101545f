package uk.co.quarator.chrysalis.verticalvideo

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bbc.mobile.news.v3.testing.Program
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoItemLayout
import uk.co.quarator.news.app.App
import uk.co.quarator.news.app.goOnline

/**
 * Vertical video from the program's start, opened as the home's video package opens it: the
 * stand-in's portrait video stories, one a page, from the selected one, whose video plays through
 * the app's SMP player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VerticalVideoTest {

    @After
    fun tearDown() = ShadowMediaPlayer.resetStaticState()

    @Test
    fun portraitStoriesShowOneAPageFromTheSelectedOneAndItsVideoPlays() {
        Program.startServer()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's media player plays the stand-in's encodings of the selected story's video
        for (bitrate in listOf(396, 800, 1500)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:18091/api/media/p0newer04-$bitrate.mp4"), ShadowMediaPlayer.MediaInfo(58_000, 0))
        }
        goOnline(app)
        val url = "http://localhost:18091/fd/abl?page=vertical_video&type=asset"
        val intent = Intent(app, VerticalVideoActivity::class.java)
            .putExtras(DiscoveryFragmentDirections.actionDiscoveryFragmentToVerticalVideoActivity(url, 1).arguments)
        Program.launch(VerticalVideoActivity::class.java, intent).use { controller ->
            val pager = controller.get().findViewById<ViewPager2>(R.id.vertical_video_pager)
            // the two portrait videos of the stand-in's stories (its landscape one is left out)
            assertTrue(Program.settle({ pager.adapter?.itemCount == 2 && pager.currentItem == 1 }, 20000))
            val page = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView as VerticalVideoItemLayout? }
            // the page's teaser gives way to its video once the player plays it
            assertTrue(Program.settle({ page()?.imagePlaceholder?.visibility == View.GONE }, 20000))
            assertEquals(1, page()!!.mediaContainer.childCount)
        }
    }
}
