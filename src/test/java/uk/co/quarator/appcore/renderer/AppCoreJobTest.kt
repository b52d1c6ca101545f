package uk.co.quarator.appcore.renderer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import coil3.SingletonImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import bbc.mobile.news.v3.testing.Program
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.core.di.performComposed
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.news.app.App

/**
 * The renderer's jobs from the newer version's start: the home feed the stand-in serves is drawn
 * by AppCoreScreen in the News theme with its served pictures, and a tapped story follows its link
 * through the event handler of the home screen to the article screen. The screen is tall, so that
 * the whole page composes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w400dp-h8000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppCoreJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = Program.startServer()

        /** The News theme's brand colour and light surfaces. */
        private const val BRAND = 0xFFB80000.toInt()
        private const val SURFACE = 0xFFFFFFFF.toInt()
        private const val ON_SURFACE = 0xFF141414.toInt()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun texts(screen: Activity) = composedTexts(screen.window.decorView)

    private fun showing(screen: Activity, vararg wanted: String): List<String> {
        Program.settle({ texts(screen).containsAll(wanted.toList()) }, 20000)
        return texts(screen).also { assertTrue("$it", it.containsAll(wanted.toList())) }
    }

    @Test
    fun aServedPageRendersInTheNewsThemeAndATappedStoryOpensItsArticle() {
        Program.launch(DiscoveryActivity::class.java, Intent(app, DiscoveryActivity::class.java)).use { home ->
            // the leading promos with their summary and topics, the collection headers with their
            // promos, the copyright line
            val texts = showing(home.get(), "Wetlands to be restored along three rivers",
                "A ten-year plan returns drained fields to marsh to hold back floods.", "Small satellite sends back its first pictures",
                "Transport", "Education", "Schools to get telescopes for astronomy lessons")
            assertTrue("$texts", texts.any { it.contains("2026") })
            // the promos' pictures load from the stand-in (what Coil loads, it keeps in memory)
            assertTrue(Program.settle({ SingletonImageLoader.get(app).memoryCache!!.keys.isNotEmpty() }, 10000))
            Program.settle({ false }, 1500)
            val root = home.get().window.decorView
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
            val counts = pixels.groupBy { Integer.toHexString(it) }.mapValues { it.value.size }.entries.sortedBy { -it.value }.take(12)
            for (colour in listOf(BRAND, SURFACE, ON_SURFACE)) {
                assertTrue("${Integer.toHexString(colour)} in $counts", pixels.count { it == colour } > 20)
            }

            performComposed(home.get().window.decorView, "Small satellite sends back its first pictures", SemanticsActions.OnClick) { it() }
            Program.settle({ shadowOf(app).peekNextStartedActivity() != null }, 10000)
        }
        val article = shadowOf(app).nextStartedActivity
        assertEquals("uk.co.quarator.chrysalis.article.ui.ArticleActivity", article.component!!.className)
        assertTrue(article.getStringArrayExtra("content_ids")!!.single().contains("n0002"))
    }
}
