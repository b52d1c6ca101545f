/*
 * Launches the article screen against a local server, with the real application, and checks what
 * the pager's pages show. Each test starts the server and builds the intent extras from the
 * navigation directions that a story tap uses. It then polls with Program.settle, because content
 * arrives asynchronously. Pages are moved by a fake drag on the ViewPager2. The video test
 * registers media details with Robolectric's media player before launch, so the player can prepare
 * those sources.
 */
package uk.co.quarator.chrysalis.article

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bbc.mobile.news.v3.testing.Program
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.news.app.App
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowView

/**
 * Reading an article from the program's start: App's own component builds the screen, opened as a
 * tap on a home story opens it, and the stand-in's stories show in the pager in Rubik cells (the
 * default renderer), a story's video in the player's window of its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ArticleStartTest {

    /**
     * Media info added through ShadowMediaPlayer is static, so it is cleared after each test.
     */
    @After
    fun tearDown() = ShadowMediaPlayer.resetStaticState()

    /**
     * Lists every TextView's text under this view, depth first. Views that are neither TextViews
     * nor ViewGroups add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun servedArticlesShowTheirHeadlineBylineAndBodyAndSwipeToTheNext() {
        Program.startServer()
        val app = RuntimeEnvironment.getApplication()
        // The article path is URL-encoded inside the page parameter. The start index 0 opens the
        // first URL.
        val urls = listOf("n0001", "n0003").map { "http://localhost:18091/fd/abl?page=%2Fnews%2Farticles%2F$it&type=asset" }
        val intent = Intent(app, ArticleActivity::class.java)
            .putExtras(DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleActivity(urls.toTypedArray(), 0).arguments)
        Program.launch(ArticleActivity::class.java, intent).use { controller ->
            val screen = controller.get().window.decorView
            // Polls for up to 20,000 ms until any text contains the string. On timeout it fails,
            // listing every text on screen.
            val shows = { text: String -> if (!Program.settle({ screen.texts().any { text in it } }, 20000)) fail("$text not in ${screen.texts()}") }
            shows("Wetlands to be restored along three rivers")
            shows("Ines Marsh")
            // the reader scrolls the page down to its body
            val page = Program.find(screen) { it is RecyclerView && it.parent !is ViewPager2 } as RecyclerView
            page.scrollBy(0, page.height)
            shows("Engineers say the marshes will store flood water that now reaches towns downstream.")

            val pager = controller.get().findViewById<ViewPager2>(R.id.chrysalis_article_viewpager)
            // Dragging left by 0.8 of the pager's width must settle on the next page, index 1.
            pager.beginFakeDrag()
            pager.fakeDragBy(-0.8f * pager.width)
            pager.endFakeDrag()
            assertTrue(Program.settle({ pager.currentItem == 1 }, 5000))
            shows("Pharmacies to offer evening appointments")
        }
    }

    @Test
    fun aStorysVideoPlaysAndTheNextStorysVideoPageShowsAfterASwipe() {
        Program.startServer()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's media player plays the stand-in's encodings of the two stories' videos
        for (vpid in listOf("p0newer02", "p0newer04")) {
            for (bitrate in listOf(396, 800, 1500)) {
                // Each of the two videos gets three bitrates, each 60,000 ms long with no
                // preparation delay.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:18091/api/media/$vpid-$bitrate.mp4"), ShadowMediaPlayer.MediaInfo(60_000, 0))
            }
        }
        val urls = listOf("n0002", "n0004").map { "http://localhost:18091/fd/abl?page=%2Fnews%2Farticles%2F$it&type=asset" }
        val intent = Intent(app, ArticleActivity::class.java)
            .putExtras(DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleActivity(urls.toTypedArray(), 0).arguments)
        Program.launch(ArticleActivity::class.java, intent).use { controller ->
            val pager = controller.get().findViewById<ViewPager2>(R.id.chrysalis_article_viewpager)
            // Null until the pager's RecyclerView has bound a view for position i. window and
            // playButton pass that null on, so settle keeps polling.
            val page = { i: Int -> (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)?.itemView }
            val window = { i: Int -> page(i)?.let { Program.find(it, EmbeddedPlayoutWindowView::class.java) } }
            val playButton = { i: Int -> window(i)?.findViewById<View>(uk.co.quarator.avp_droid.R.id.smp_play_button) }
            assertTrue(Program.settle({ playButton(0)?.isShown == true }, 20000))
            playButton(0)!!.performClick()
            // the story's video plays in its window
            val container = { window(0)!!.findViewById<View>(uk.co.quarator.avp_droid.R.id.smp_playout_window_container) }
            assertTrue(Program.settle({ container().isShown }, 20000))

            pager.beginFakeDrag()
            pager.fakeDragBy(-0.8f * pager.width)
            pager.endFakeDrag()
            assertTrue(Program.settle({ pager.currentItem == 1 && playButton(1)?.isShown == true }, 20000))
            // the next story's video page, with its video's length, and no error over it
            val shown = { text: String -> Program.find(page(1)!!) { it is TextView && it.isShown && it.text == text } != null }
            assertTrue(Program.screenText(controller.get()).toString(), shown("Night buses return to the city centre") && !shown("Sorry, this content could not be loaded"))
            assertEquals("0:58", window(1)!!.findViewById<TextView>(uk.co.quarator.avp_droid.R.id.smp_duration).text.toString())
        }
    }
}
