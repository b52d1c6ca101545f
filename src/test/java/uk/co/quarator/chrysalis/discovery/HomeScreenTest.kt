package uk.co.quarator.chrysalis.discovery

import android.content.Intent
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
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.news.app.App
import uk.co.quarator.news.app.goOnline

/**
 * The newer version's home screen as its launcher opens it from App's start: the stand-in's home
 * feed in the top stories tab, then the topics tab of the bottom navigation showing the served
 * topics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeScreenTest {

    @Test
    fun theHomeFeedShowsInTopStoriesAndTheTopicsTabShowsItsOwnFeed() {
        val data = FileReader("stubs/standin/newer.json").use { JsonParser().parse(it).asJsonObject }
        val headlines = data.getAsJsonArray("articles").map { it.asJsonObject["headline"].asString }
        val topics = data.getAsJsonArray("topics").map { it.asJsonObject["name"].asString }
        val app = RuntimeEnvironment.getApplication()
        goOnline(app)
        val activity = Program.launch(DiscoveryActivity::class.java, Intent(app, DiscoveryActivity::class.java)).get()
        val texts = { Program.screenText(activity) + composedTexts(activity.window.decorView) }
        assertTrue(texts().toString(), Program.settle({ texts().any(headlines::contains) }, 20000))

        activity.findViewById<BottomNavigationView>(bbc.mobile.news.v3.R.id.activity_main_bottom_navigation_view).selectedItemId =
            bbc.mobile.news.v3.R.id.topics_graph
        // the topics are Rubik cells (views), where the home is drawn with Compose
        assertTrue(texts().toString(), Program.settle({ Program.screenText(activity).any(topics::contains) }, 20000))
    }
}
