/*
 * Drives the search screen end to end under Robolectric, with App as the application, against the
 * content server that Program starts once for the class. Tests launch activities through
 * Program.launch and poll with Program.settle until the screen's texts match what is expected.
 * Those texts are read from both the view tree and composed UI. One test types queries and follows
 * a result into the article screen. The other rebuilds the cold-state topic list from the server's
 * JSON file and compares it with what the screen shows before any typing.
 */
package uk.co.quarator.chrysalis.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.testing.Program
import com.google.gson.JsonParser
import java.io.FileReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.core.DefaultErrorLayout
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.search.ui.SearchActivity
import uk.co.quarator.news.app.App

/**
 * Search from the newer version's start: App as the application, the search screen opened as its
 * navigation opens it, answered by the stand-in content server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = Program.startServer()
    }

    /**
     * Defaults to an explicit intent for the class; passing an intent lets a test launch exactly
     * the one a previous screen started.
     */
    private fun <T : Activity> open(activity: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), activity)): T {
        return Program.launch(activity, intent).get()
    }

    /**
     * Joins the texts of the view tree with those of composed UI, so text is found whichever way
     * it is drawn.
     */
    private fun texts(screen: Activity) = Program.screenText(screen) + composedTexts(screen.window.decorView)

    @Test
    fun aQueryShowsItsResultsAPageAtATimeAndAResultOpensItsArticle() {
        val screen = open(SearchActivity::class.java)
        val root = screen.window.decorView
        val results = Program.find(root, RecyclerView::class.java)
        // true submits the query at once, as if the user pressed search.
        Program.find(root, SearchView::class.java).setQuery("in", true)
        // the stand-in serves ten a page: the eleven stories matching come in two pages, newest first
        assertTrue(Program.settle({ results.adapter!!.itemCount == 11 }, 20000))
        // A condition that never holds turns settle into a fixed 500 ms wait, giving the rows time
        // to lay out before their texts are read.
        Program.settle({ false }, 500)
        // each row: the headline over its section
        assertEquals(listOf("City marathon: live updates", "UK"), texts(screen).filter { it != "in" }.take(2))
        assertFalse(texts(screen).contains("Help with the app"))
        // Position 10 is the eleventh and last result, which reaches the screen only after
        // scrolling.
        results.scrollToPosition(10)
        assertTrue(Program.settle({ texts(screen).contains("Help with the app") }, 5000))

        results.scrollToPosition(0)
        Program.settle({ false }, 500)
        // Clicks the headline's parent, the row, not the text view itself.
        Program.find(results) { it is TextView && it.text == "New cycle lane opens on the river path" }.let { it.parent as View }.performClick()
        val article = shadowOf(screen).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, article.component!!.className)
        val articleScreen = open(ArticleActivity::class.java, article)
        assertTrue(Program.settle({ texts(articleScreen).contains("New cycle lane opens on the river path") }, 20000))

        // A query with no matches must show the error layout with its message and hide the result
        // list.
        Program.find(root, SearchView::class.java).setQuery("zebra", true)
        val message = Program.find(root, DefaultErrorLayout::class.java)
        assertTrue(Program.settle({ message.visibility == View.VISIBLE && texts(screen).contains("No results found") }, 20000))
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun beforeTypingTheServedTopicsShowUnderTheirGroups() {
        val expected = mutableListOf<String>()
        // Reads the file the server answers from, relative to the working directory. Each group
        // name is followed by the names of the topics whose group field equals it, in file order,
        // giving the exact list the screen must show.
        FileReader("stubs/standin/newer.json").use { reader ->
            val data = JsonParser().parse(reader).asJsonObject
            for (group in data.getAsJsonArray("topicGroups")) {
                expected += group.asString
                data.getAsJsonArray("topics").map { it.asJsonObject }.filter { it["group"] == group }.forEach { expected += it["name"].asString }
            }
        }
        val screen = open(SearchActivity::class.java)
        // Only composed texts are compared, and as an exact list, so order and any extra text both
        // matter.
        assertTrue(Program.settle({ composedTexts(screen.window.decorView) == expected }, 20000))
    }
}
