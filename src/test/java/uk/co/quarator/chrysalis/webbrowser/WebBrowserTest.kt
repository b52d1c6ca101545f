package uk.co.quarator.chrysalis.webbrowser

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.Observable
import javax.inject.Provider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation

/**
 * The app's web browser (webview_graph): it shows the page it is given; a link of that page opens
 * in the app's screen for it when the resolver knows it, and in the browser otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebBrowserTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The resolver: articles of the app's own site are app links; anything else is unknown. */
    private val resolver = object : RemoteRepository {
        override fun resolveLink(params: ResolveLinkParams): Observable<Link> =
            if (params.url.contains("/news/")) {
                Observable.just(Link(Destination(params.url, SingleRendererPresentation(canShare = true)), emptyList()))
            } else {
                Observable.error(IllegalArgumentException("not an app link"))
            }
    }

    class BrowserHost : AppCompatActivity() {
        lateinit var fragmentFactory: AppFragmentFactory

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(bbc.mobile.news.v3.R.style.Theme_News_Discovery)
            supportFragmentManager.fragmentFactory = fragmentFactory
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            supportFragmentManager.beginTransaction().add(CONTAINER, NavHostFragment()).commitNow()
            WebViewNavigatorImpl().setWebBrowserNavGraph(this, CONTAINER)
        }
    }

    private fun browser(url: String): BrowserHost {
        val viewModels = mapOf<Class<out androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>(
            WebViewViewModel::class.java to Provider {
                ViewModelModule.providesViewModelMap(
                    ViewModelModule.providesWebViewViewModel(
                        object : CookieService {},
                        ResolveLinkUseCase(resolver),
                        object : RatingPromptService {
                            override val isRatingPromptRequired = false
                            override fun showAppRatingPrompt(activity: android.app.Activity) = Unit
                        },
                        SearchTrackingPresenter(object : TrackingService {
                            override fun track(event: Event) = Unit
                            override fun setEnabled(enabled: Boolean) = Unit
                        })
                    )
                )
            }
        )
        val fragments = mapOf<Class<out Fragment>, Provider<Fragment>>(
            WebBrowserFragment::class.java to Provider {
                WebBrowserFragment(ViewModelModule.providesArticleViewModelFactory(viewModels), WebViewNavigatorImpl())
            }
        )
        val controller = Robolectric.buildActivity(BrowserHost::class.java, Intent().putExtra("url", url))
        controller.get().fragmentFactory = AppFragmentFactory(fragments)
        return controller.setup().get()
    }

    private fun BrowserHost.webView(): WebView {
        idle()
        return (supportFragmentManager.findFragmentById(CONTAINER) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<WebBrowserFragment>().single().requireView() as WebView
    }

    private fun WebView.tap(url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertEquals(true, shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request))
    }

    private fun idle(until: () -> Boolean = { true }) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun thePageShowsAndItsLinksOpenInTheirScreens() {
        val host = browser("http://localhost/pages/weather")
        val webView = host.webView()
        assertEquals("http://localhost/pages/weather", shadowOf(webView).lastLoadedUrl)

        // a story of the app's site opens in the article screen
        webView.tap("http://localhost/news/1")
        idle { shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).nextStartedActivity.let {
            assertEquals("uk.co.quarator.chrysalis.article.ui.ArticleActivity", it.component!!.className)
            assertArrayEquals(arrayOf("http://localhost/news/1"), it.getStringArrayExtra("content_ids"))
        }

        // another page stays in the browser
        webView.tap("http://example.test/elsewhere")
        idle { shadowOf(webView).lastLoadedUrl == "http://example.test/elsewhere" }
        assertEquals("http://example.test/elsewhere", shadowOf(webView).lastLoadedUrl)
    }

    private companion object {
        const val CONTAINER = 0x7f0f0001
    }
}
