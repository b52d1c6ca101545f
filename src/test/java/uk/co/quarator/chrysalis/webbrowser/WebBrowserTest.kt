/*
 * Runs the web browser screen inside a bare host activity under Robolectric and checks where taps
 * on its links go. The host sets the discovery component's fragment factory, adds an empty
 * NavHostFragment, then hands the container to the core component's web view navigator, which sets
 * the browser graph there. The browser then loads the page named by the intent's "url" extra. Each
 * test finds the browser's WebView and calls its WebViewClient directly with hand-made requests.
 * It then reads the loaded URL or the next started activity from the Robolectric shadows. The
 * server is started once for the class, before any host is built.
 */
package uk.co.quarator.chrysalis.webbrowser

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import bbc.mobile.news.v3.testing.Program
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.discovery.di.DaggerDiscoveryComponent
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment
import uk.co.quarator.news.app.App

/**
 * The app's web browser (webview_graph) from the newer version's start: App's core component sets
 * the graph, the UK home's component (which alone holds the browser; this edition's home opens web
 * links in the device's browser) makes its fragment, and the stand-in's resolver tells where the
 * page's links lead: a story of the data set opens in the article screen, any other page stays in
 * the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebBrowserTest {

    companion object {
        /**
         * Id of the host's FrameLayout. The NavHostFragment is added under it, the navigator is
         * given it, and webView() looks the fragment up by it, so all three uses must agree.
         */
        private const val CONTAINER = 0x7f0f0001
        /**
         * Base of every page and story URL the tests load or tap, served by the server started
         * below.
         */
        private const val SITE = "http://localhost:18091"

        /**
         * Runs once per class, before any host is built, because the browser starts loading SITE
         * during setup().
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = Program.startServer()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    class BrowserHost : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(bbc.mobile.news.v3.R.style.Theme_News_Discovery)
            // The factory must be set before super.onCreate, because on recreation the fragment
            // manager restores its fragments there, and they must be made by this factory.
            supportFragmentManager.fragmentFactory = (DaggerDiscoveryComponent.factory().create(provideCoreComponent())
                as DaggerDiscoveryComponent.DiscoveryComponentImpl).appFragmentFactoryProvider.get()
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            // Only on a first create; after recreate the manager has already restored the
            // NavHostFragment, and adding another would put a second host in the container.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(CONTAINER, NavHostFragment()).commitNow()
            // Runs on every create, recreate included. commitNow above adds the NavHostFragment
            // synchronously, so it is in place when this call is given CONTAINER.
            provideCoreComponent().webViewNavigator.setWebBrowserNavGraph(this, CONTAINER)
        }
    }

    /**
     * Settles the program with a condition that is already true and no wait before looking. It
     * then takes the one WebBrowserFragment among the NavHostFragment's children, whose root view
     * is the WebView. single() fails if there are none or several.
     */
    private fun BrowserHost.webView(): WebView {
        Program.settle({ true }, 0)
        return (supportFragmentManager.findFragmentById(CONTAINER) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<WebBrowserFragment>().single().requireView() as WebView
    }

    /**
     * A request shaped like a user's tap: GET, with a gesture, not a redirect, no headers. Passing
     * mainFrame false makes it a load inside a frame of the page.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Requires the client to take the link over (true). Even a link that stays in the browser is
     * taken over, and it is then loaded by the client, as the first test's last step shows.
     */
    private fun WebView.tap(url: String) {
        assertEquals(true, shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request(url)))
    }

    @Test
    fun thePageShowsAndItsLinksOpenInTheirScreens() {
        // setup() takes the host through create, start and resume.
        val host = Robolectric.buildActivity(BrowserHost::class.java, Intent().putExtra("url", "$SITE/pages/weather")).setup().get()
        val webView = host.webView()
        assertEquals("$SITE/pages/weather", shadowOf(webView).lastLoadedUrl)

        // a story of the served site opens in the article screen, as the resolver's page of it
        webView.tap("$SITE/news/articles/n0001")
        // The article screen is started asynchronously, so this polls for a started activity, with
        // 20000 as the settle limit.
        assertTrue(Program.settle({ shadowOf(app).peekNextStartedActivity() != null }, 20000))
        shadowOf(app).nextStartedActivity.let {
            assertEquals("uk.co.quarator.chrysalis.article.ui.ArticleActivity", it.component!!.className)
            // The single content id carries the tapped path URL-encoded: /news/articles/n0001
            // becomes page=%2Fnews%2Farticles%2Fn0001.
            assertTrue(it.getStringArrayExtra("content_ids")!!.single().contains("page=%2Fnews%2Farticles%2Fn0001"))
        }

        // another page stays in the browser
        webView.tap("http://example.test/elsewhere")
        // The client loads the external page itself and maybe not at once, so it is polled for.
        assertTrue(Program.settle({ shadowOf(webView).lastLoadedUrl == "http://example.test/elsewhere" }, 20000))
    }

    @Test
    fun aRecreatedBrowserStillShowsItsPage() {
        val controller = Robolectric.buildActivity(BrowserHost::class.java, Intent().putExtra("url", "$SITE/pages/weather")).setup()
        // recreate() replaces the activity from its saved state. The URL is read from the new
        // instance's WebView, which must still show the first page.
        assertEquals("$SITE/pages/weather", controller.recreate().get().webView().url)
    }

    @Test
    fun aFrameLoadsInThePageAndAMailLinkOpensTheMailApp() {
        val host = Robolectric.buildActivity(BrowserHost::class.java, Intent().putExtra("url", "$SITE/pages/weather")).setup().get()
        val webView = host.webView()
        // A subframe load returns false: the client leaves it to the WebView, so it loads inside
        // the page.
        assertEquals(false, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("$SITE/pages/map", mainFrame = false)))

        webView.tap("mailto:news@example.test")
        // Read straight after the tap with no settle, so this start happens within
        // shouldOverrideUrlLoading. The address is passed on unchanged as ACTION_VIEW data.
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "mailto:news@example.test", it.action to it.dataString) }
    }
}
