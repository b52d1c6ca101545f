package uk.co.quarator.chrysalis.discovery

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.io.FileReader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.testing.Program
import uk.co.quarator.chrysalis.core.di.composedNodes
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.core.di.performComposed
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.news.app.App

/**
 * The newer version's home screen as its launcher opens it from App's start: the stand-in's home
 * feed in the top stories tab, which its tab selected again scrolls back to the top, then the
 * topics and videos tabs of the bottom navigation showing their served feeds (no card live).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeScreenTest {

    /** How far the home feed's list is scrolled, in items. */
    private fun scrolled(root: android.view.View): Float = composedNodes(root)
        .first { it.config.getOrNull(SemanticsProperties.TestTag) == "LoadedScreen" }.config[SemanticsProperties.VerticalScrollAxisRange].value()

    @Test
    fun theHomeFeedShowsInTopStoriesAndTheOtherTabsShowTheirOwnFeeds() {
        val data = FileReader("stubs/standin/newer.json").use { JsonParser().parse(it).asJsonObject }
        val headlines = data.getAsJsonArray("articles").map { it.asJsonObject["headline"].asString }
        val topics = data.getAsJsonArray("topics").map { it.asJsonObject["name"].asString }
        val app = RuntimeEnvironment.getApplication()
        val activity = Program.launch(DiscoveryActivity::class.java, Intent(app, DiscoveryActivity::class.java)).get()
        val texts = { Program.screenText(activity) + composedTexts(activity.window.decorView) }
        assertTrue(texts().toString(), Program.settle({ texts().any(headlines::contains) }, 20000))

        val root = activity.window.decorView
        val tabs = activity.findViewById<BottomNavigationView>(bbc.mobile.news.v3.R.id.activity_main_bottom_navigation_view)
        performComposed(root, "LoadedScreen", SemanticsActions.ScrollBy) { it(0f, 5000f) }
        assertTrue(Program.settle({ scrolled(root) > 1f }, 5000))
        tabs.selectedItemId = bbc.mobile.news.v3.R.id.top_stories_graph
        assertTrue(Program.settle({ scrolled(root) == 0f }, 5000))

        tabs.selectedItemId = bbc.mobile.news.v3.R.id.topics_graph
        // the topics are Rubik cells (views), where the home is drawn with Compose
        assertTrue(texts().toString(), Program.settle({ Program.screenText(activity).any(topics::contains) }, 20000))

        // and the videos tab the stories told by a video
        val videos = data.getAsJsonArray("articles").map { it.asJsonObject }.filter { it.has("video") }.map { it["headline"].asString }
        tabs.selectedItemId = bbc.mobile.news.v3.R.id.videos_graph
        assertTrue(texts().toString(), Program.settle({ texts().any(videos::contains) && texts().none((headlines - videos)::contains) }, 20000))
        // where no story is live, no card says so
        assertTrue(texts().toString(), "LIVE" !in texts())
    }
}
