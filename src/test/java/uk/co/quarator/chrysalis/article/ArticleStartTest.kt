package uk.co.quarator.chrysalis.article

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bbc.mobile.news.v3.testing.Program
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.news.app.App
import uk.co.quarator.news.app.goOnline

/**
 * Reading an article from the program's start: App's own component builds the screen, opened as a
 * tap on a home story opens it, and the stand-in's stories show in the pager in Rubik cells (the
 * default renderer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ArticleStartTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun servedArticlesShowTheirHeadlineBylineAndBodyAndSwipeToTheNext() {
        Program.startServer()
        val app = RuntimeEnvironment.getApplication()
        goOnline(app)
        val urls = listOf("n0001", "n0003").map { "http://localhost:18091/fd/abl?page=%2Fnews%2Farticles%2F$it&type=asset" }
        val intent = Intent(app, ArticleActivity::class.java)
            .putExtras(DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleActivity(urls.toTypedArray(), 0).arguments)
        Program.launch(ArticleActivity::class.java, intent).use { controller ->
            val screen = controller.get().window.decorView
            val shows = { text: String -> if (!Program.settle({ screen.texts().any { text in it } }, 20000)) fail("$text not in ${screen.texts()}") }
            shows("Wetlands to be restored along three rivers")
            shows("Ines Marsh")
            // the reader scrolls the page down to its body
            val page = Program.find(screen) { it is RecyclerView && it.parent !is ViewPager2 } as RecyclerView
            page.scrollBy(0, page.height)
            shows("Engineers say the marshes will store flood water that now reaches towns downstream.")

            val pager = controller.get().findViewById<ViewPager2>(R.id.chrysalis_article_viewpager)
            pager.beginFakeDrag()
            pager.fakeDragBy(-0.8f * pager.width)
            pager.endFakeDrag()
            assertTrue(Program.settle({ pager.currentItem == 1 }, 5000))
            shows("Pharmacies to offer evening appointments")
        }
    }
}
