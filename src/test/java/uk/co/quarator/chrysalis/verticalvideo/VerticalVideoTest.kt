package uk.co.quarator.chrysalis.verticalvideo

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bbc.mobile.news.v3.testing.Program
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoItemLayout
import uk.co.quarator.news.app.App
import uk.co.quarator.smpan.SMPObservable

/**
 * Vertical video from the program's start, opened by a tap on the Videos tab's video package card:
 * the stand-in's portrait video stories, one a page, from the newest, whose video plays through
 * the app's SMP player, and the next one's after a swipe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VerticalVideoTest {

    @After
    fun tearDown() = ShadowMediaPlayer.resetStaticState()

    @Test
    fun theVideosTabsPackageOpensThePortraitStoriesOneAPageAndEachPlaysInTurn() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's media player plays the stand-in's encodings of the portrait stories' videos
        for (vpid in listOf("p0newer02", "p0newer04")) {
            for (bitrate in listOf(396, 800, 1500)) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:18091/api/media/$vpid-$bitrate.mp4"), ShadowMediaPlayer.MediaInfo(60_000, 0))
            }
        }
        val home = Program.launch(DiscoveryActivity::class.java, Intent(app, DiscoveryActivity::class.java)).get()
        home.findViewById<BottomNavigationView>(bbc.mobile.news.v3.R.id.activity_main_bottom_navigation_view).selectedItemId =
            bbc.mobile.news.v3.R.id.videos_graph
        val card = { Program.find(home.window.decorView) { it is TextView && it.text == "Vertical video" && it.isShown }?.parent as View? }
        assertTrue(Program.screenText(home).toString(), Program.settle({ card() != null }, 20000))
        card()!!.performClick()
        assertTrue(Program.settle({ shadowOf(app).peekNextStartedActivity() != null }, 5000))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VerticalVideoActivity::class.java.name, intent.component!!.className)

        Program.launch(VerticalVideoActivity::class.java, intent).use { controller ->
            val pager = controller.get().findViewById<ViewPager2>(R.id.vertical_video_pager)
            // the two portrait videos of the stand-in's stories (its landscape one is left out)
            assertTrue(Program.settle({ pager.adapter?.itemCount == 2 && pager.currentItem == 0 }, 20000))
            val page = { i: Int -> (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)?.itemView as VerticalVideoItemLayout? }
            // a page's teaser gives way to its video once the player plays it
            val plays = { i: Int -> Program.settle({ page(i)?.imagePlaceholder?.visibility == View.GONE }, 20000) && page(i)!!.mediaContainer.childCount == 1 }
            assertTrue(plays(0))
            // swiped up to the next
            pager.beginFakeDrag()
            pager.fakeDragBy(-pager.height.toFloat())
            pager.endFakeDrag()
            assertTrue(plays(1))

            // left for a moment and back, the page in view plays again
            val smp = controller.get().provideCoreComponent().smpViewModelWrapper.smpViewModel.smp
            controller.pause()
            var playing = false
            smp.addPlayingListener(object : SMPObservable.PlayerState.Playing {
                override fun playing() { playing = true }
                override fun leavingPlaying() {}
            })
            controller.resume()
            assertTrue(Program.settle({ playing }, 20000))
        }
    }
}
