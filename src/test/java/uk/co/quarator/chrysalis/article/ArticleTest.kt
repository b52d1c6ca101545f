/*
 * Builds the article activity over a hand-made object graph that the test application hands out by
 * getter name, with pages served by a local test server. Each test puts a response on
 * server.responses, calls open, then polls with runUntil while the main looper runs and background
 * work proceeds. open chooses between the new and old article screens through a preferences entry.
 * The monitoring service it builds records every invalid id into invalidIds, which a test reads
 * back. The web view tests share openWebVersion, which serves a resolver response instead of
 * content.
 */
package uk.co.quarator.chrysalis.article

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.ablinteractor.ABLAppCoreInteractor
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor
import uk.co.quarator.chrysalis.ablinteractor.repository.AblRemoteRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.DefaultErrorLayout
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.di.CoreTestApp
import uk.co.quarator.chrysalis.core.di.TestServer
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.medianotification.MediaNotification
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule
import uk.co.quarator.rubik.richtext.legacy.RichTextCellPlugin
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

/**
 * Articles as their screen opens them, with hand-wired graphs, in the branches that the job test
 * from the program's start (ArticleStartTest) doesn't take: AppCore for the new article screen,
 * the web version where the resolver sends the article, and a page that fails showing its error
 * and retrying.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class ArticleTest {
    /**
     * Answers requests from its responses map by path. url turns a path into the full address
     * placed in the intent.
     */
    private val server = TestServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the monitoring service that open builds, with one entry per reported invalid id.
     */
    private val invalidIds = mutableListOf<String>()

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 5,000 ms of real time. Each round advances the main looper by 10 ms, then
     * sleeps 5 ms so background network and parsing threads can move on. The final assertTrue
     * rechecks the condition, so a timeout fails the test rather than returning quietly.
     */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /**
     * A minimal ContentResponse with a headline and one body text container. The title is also
     * used in the share URL and the tracker name.
     */
    private fun article(title: String, body: String) = """{"type":"ContentResponse","metadata":{"name":"$title","lastUpdated":1,
        "shareUrl":"http://news.test/$title"},"trackers":[{"type":"ati_v2","payload":{"name":"news.$title"}}],"items":[
        {"type":"Headline","text":"$title"},{"type":"TextContainer","containerType":"body","text":{"text":"$body","spans":[]}}]}"""

    /**
     * Every collaborator is made here and handed to the application through CoreTestApp.getters
     * before the activity is built at the end, and the graph is rebuilt on each call.
     * newArticleScreen reaches the screen only as the isNewArticleScreenEnabled preference. Each
     * path becomes a server URL in the content_ids extra.
     */
    private fun open(newArticleScreen: Boolean, vararg paths: String): ArticleActivity {
        val trackingService = object : TrackingService {
            override fun setEnabled(enabled: Boolean) = Unit
            override fun track(event: Event) = Unit
        }
        val monitoringService = object : MonitoringService {
            override suspend fun sendMonitoringEvent(event: MonitoringEvent) = Unit
            override suspend fun reportInvalidPidError(pid: String, shareUrl: String?, monitoringContext: MonitoringContext) {
                invalidIds += pid
            }
        }
        val network = RemoteResolverModule.provideNetworkRepository(OkHttpClient(), AblDeserializers.createDeserializer())
        val remote = AblRemoteRepository(network, app.resources, monitoringService)
        val local = LocalRepository(CoreTestApp.answering(Repository::class.java, emptyMap()) as Repository<String, uk.co.quarator.chrysalis.colca.core.NoOptions, uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse>, app.resources)
        val config = CoreTestApp.answering(ABLConfigUseCase::class.java, emptyMap())
        // Both article interactors share one config, one remote and one local repository, so
        // either screen fetches pages through the same network repository.
        val pagerService = ArticlePagerService(ABLInteractor(config, remote, local), ABLAppCoreInteractor(config, remote, local), RxJavaScheduler(), CurrentTime.System)
        val appInfo = CoreTestApp.answering(AppInfo::class.java, emptyMap())
        val signIn = CoreTestApp.answering(SignInProvider::class.java, emptyMap())
        // A proxy statistics provider whose every method returns null.
        val noStatistics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AVStatisticsProvider::class.java)) { _, _, _ -> null } as AVStatisticsProvider
        val smp = SMPBuilder.create(app, UserAgent("test", "1"), noStatistics) { _, _ -> }.build()
        // Keyed by getter name. The map is assigned before Robolectric builds the activity below,
        // and a later open replaces the whole map.
        CoreTestApp.getters = mapOf(
            "getSignInProvider" to signIn,
            "getChartBeatActions" to ChartBeatActions(appInfo),
            "getChartBeat" to ChartBeatDelegate(signIn, ChartBeatActions(appInfo)),
            "getPreferences" to CoreTestApp.answering(PreferencesRepository::class.java, mapOf("isNewArticleScreenEnabled" to newArticleScreen, "isAnalyticsEnabled" to true)),
            "getAppInfo" to appInfo,
            "getArticlePagerService" to pagerService,
            "getTrackingService" to trackingService,
            "getOptimizelyService" to CoreTestApp.answering(OptimizelyService::class.java, emptyMap()),
            "getRefreshUseCase" to CoreTestApp.answering(RefreshUseCase::class.java, emptyMap()),
            "getRatingPromptService" to CoreTestApp.answering(RatingPromptService::class.java, emptyMap()),
            "getCurrentTime" to CurrentTime.System,
            "getMonitoringService" to monitoringService,
            "getCookieService" to CoreTestApp.answering(CookieService::class.java, emptyMap()),
            "getOkHttpClient" to OkHttpClient(),
            "getDeepLinkResolverUrlProvider" to CoreTestApp.answering(DeepLinkResolverUrlProvider::class.java, emptyMap()),
            "getContext" to app,
            "getMediaPlayerFactory" to CoreTestApp.answering(MediaPlayerFactory::class.java, emptyMap()),
            "getPlugins" to mapOf(Text::class.java to Provider<CellPlugin> { RichTextCellPlugin(PluginBaseModule.provideDimenResolver(app)) }),
            "getSmpViewModelWrapper" to SMPViewModelWrapper(SMPViewModel(app, smp, CoreTestApp.answering(MediaNotification::class.java, emptyMap()), MediaPlayerOptions())),
        )
        val intent = Intent(app, ArticleActivity::class.java).putExtra("content_ids", paths.map(server::url).toTypedArray())
        return Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theNewArticleScreenDrawsThePageWithAppCore() {
        server.responses["/a1"] = article("Storm", "Roads are closed.")
        val activity = open(true, "/a1")
        // Reads texts composed by the new screen, rather than TextView texts.
        runUntil { composedTexts(activity.window.decorView).containsAll(listOf("Storm", "Roads are closed.")) }
    }

    @Test
    fun aPageTheResolverSendsElsewhereShowsItsWebVersion() {
        // The web view must have been asked to load the resolver's destination.
        assertEquals("http://web.test/storm", shadowOf(openWebVersion()).lastLoadedUrl)
    }

    @Test
    fun aFrameOfTheWebVersionLoadsInThePage() {
        val web = openWebVersion()
        // A proxy request whose getUrl gives another page on the web host and whose other methods
        // all return false.
        val frame = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, method, _ ->
            if (method.name == "getUrl") Uri.parse("http://web.test/map") else false
        } as WebResourceRequest
        // A false result from shouldOverrideUrlLoading lets the WebView load the frame itself,
        // inside the page.
        assertEquals(false, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, frame))
    }

    @Test
    fun aFailedPageShowsItsErrorAndItsRetryLoadsIt() {
        // A body that is not JSON makes the page fail to load.
        server.responses["/a1"] = "not an article"
        val activity = open(false, "/a1")
        val error = { errorView(activity.window.decorView) }
        runUntil { error()?.isVisible == true }
        // A page that can't be read is reported as an invalid id.
        runUntil { invalidIds == listOf(server.url("/a1")) }

        // The response is replaced before the retry tap, so the retried request gets a readable
        // article.
        server.responses["/a1"] = article("Storm", "Roads are closed.")
        error()!!.findViewById<View>(bbc.mobile.news.v3.R.id.error_retry).performClick()
        runUntil { "Roads are closed." in activity.window.decorView.texts() }
        // Once the body shows, the error layout must be hidden again.
        assertTrue(!error()!!.isVisible)
    }

    /** The page /a1, which the resolver sends to the web at http://web.test/storm, opened until its web view shows. */
    private fun openWebVersion(): WebView {
        // A resolver response with one external web destination instead of article content.
        server.responses["/a1"] = """{"type":"ResolverResponse","resolvedLink":{"destinations":[{"url":"http://web.test/storm",
            "presentation":{"type":"WebPresentation","contentSource":"external"}}]}}"""
        val activity = open(false, "/a1")
        runUntil { webViews(activity.window.decorView).isNotEmpty() }
        return webViews(activity.window.decorView).single()
    }

    /**
     * Collects every WebView under view, depth first.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches depth first and returns the first DefaultErrorLayout found, or null when there is
     * none.
     */
    private fun errorView(view: View): DefaultErrorLayout? = when (view) {
        is DefaultErrorLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { errorView(view.getChildAt(it)) }
        else -> null
    }
}
