package uk.co.quarator.chrysalis.gallery

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import bbc.mobile.news.v3.testing.Program
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragmentDirections
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.core.di.performComposed
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity
import uk.co.quarator.news.app.App

/**
 * The gallery from the program's start: App's own component builds the screen, opened as a tap on
 * the second picture of a stand-in story opens it; the story's pictures show with their captions,
 * one a page from the tapped one, and swipe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GalleryStartTest {

    @Test
    fun theStorysPicturesAndCaptionsShowFromTheTappedOneAndSwipe() {
        Program.startServer()
        val app = RuntimeEnvironment.getApplication()
        val story = "http://localhost:18091/fd/abl?page=%2Fnews%2Farticles%2Fn0005&type=asset"
        val tapped = "http://localhost:18091/api/images/{width}/education-n0005-moon"
        val intent = Intent(app, GalleryActivity::class.java)
            .putExtras(ArticlePagerFragmentDirections.actionArticleFragmentToGalleryActivity(story, tapped).arguments)
        Program.launch(GalleryActivity::class.java, intent).use { controller ->
            val screen = controller.get().window.decorView
            val shows = { text: String -> if (!Program.settle({ text in composedTexts(screen) }, 20000)) fail("$text not in ${composedTexts(screen)}") }
            shows("The Moon through a school telescope")
            // the pages are the story's pictures alone, from the tapped one
            assertTrue("Pupils with a telescope" !in composedTexts(screen))
            assertTrue("Schools to get telescopes for astronomy lessons" !in composedTexts(screen))

            performComposed(screen, "GalleryPager", SemanticsActions.ScrollBy) { it(screen.width.toFloat(), 0f) }
            shows("A star chart on the classroom wall")
        }
    }
}
