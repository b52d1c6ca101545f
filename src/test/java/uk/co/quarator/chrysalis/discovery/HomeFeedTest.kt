package uk.co.quarator.chrysalis.discovery

import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.testing.Program
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import uk.co.quarator.appcore.renderer.component.error.datatypes.ErrorData
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesModule
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesNavigationModule
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel
import uk.co.quarator.chrysalis.sync.OfflineSyncWorker
import uk.co.quarator.news.app.App
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link as BusinessLink

/**
 * The home feed of the top stories home: its address built from the feed chosen in settings, the
 * states of the screen from the served feed, a failed feed shown as an error, pull to refresh, a
 * tapped story leading to the article screen, and the feed read offline from the cache that App's
 * offline sync filled, through the view model as the components build it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeFeedTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val requested = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requested += exchange.requestURI.toString()
            val body = if (exchange.requestURI.query.contains("page=home")) FEED.toByteArray() else ByteArray(0)
            // each pull asks the server again, as a feed that may not be cached
            exchange.responseHeaders.add("Cache-Control", "no-store")
            exchange.sendResponseHeaders(if (body.isEmpty()) 500 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Runs the main looper until the offline sync that App's start scheduled has run; its state.
     */
    private fun synced(): WorkInfo.State {
        val sync = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(OfflineSyncWorker.NAME).get().single().state }
        assertTrue(Program.settle({ sync().isFinished }, 20000))
        return sync()
    }

    /**
     * The home's view model over the feed of this page of the test's server, once the start's sync
     * of the stand-in's feeds has run.
     */
    private fun home(page: String): DiscoveryViewModel {
        synced()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.key_abl_discovery_api_select), app.getString(R.string.value_abl_discovery_api_selection_custom))
            .putString(
                app.getString(R.string.key_abl_discovery_page_custom_url),
                "http://127.0.0.1:${server.address.port}/fd/abl?page=$page&clientLoc={client_loc}&clientNeedsUpdate={client_needs_update}"
            ).commit()
        return home()
    }

    /**
     * The home's view model as the top stories component builds it over App's core component.
     */
    private fun home(): DiscoveryViewModel {
        val core = app.coreComponent
        val feedUrl = BuildFeedUrlUseCase(
            core.signInProvider,
            TopStoriesModule.provideGetEndpointUseCase(core.appConfigUseCase, core.appFlavour, core.preferences),
            core.preferences,
            TopStoriesModule.provideCheckCompatibilityUseCase(core.appConfigUseCase, core.appInfo, core.preferences)
        )
        return DiscoveryViewModel(
            core.fetchAppCoreContentUseCase, core.rxJavaScheduler, TopStoriesNavigationModule.providesTopStoriesDestinationMapper(),
            core.trackingService, feedUrl, core.optimizelyService, core.scheduler, core.currentTime, core.refreshUseCase,
            core.ratingPromptService, core.preferences, ModelToAppCoreMapper(core.context, core.mediaPlayerFactory),
            TopStoriesModule.provideOptimizelyFlagUseCase(core.preferences, core.optimizelyService, core.monitoringService), core.stringResolver
        )
    }

    /** Fetches the feed and runs the main looper until the screen has its content. */
    private fun DiscoveryViewModel.fetched() {
        fetchAppCore()
        assertTrue(Program.settle({ !isRefreshing.value }, 10000))
    }

    @Test
    fun theServedFeedFillsTheScreenAndItsStoriesLeadToTheArticleScreen() {
        val home = home("home")
        assertTrue(home.isRefreshing.value)
        home.fetched()
        assertEquals(listOf("/fd/abl?page=home&clientLoc=&clientNeedsUpdate=false"), requested)
        val loaded = home.screenContentType.value as ScreenContentType.Loaded
        assertTrue(loaded.data.isNotEmpty())

        val opened = mutableListOf<DirectionsWrapper>()
        home.navDirectionsWrapper.subscribe { opened += it }
        val story = BusinessLink("http://127.0.0.1/news/1", "http://127.0.0.1/news/1", SingleRendererPresentation(canShare = true))
        home.onEvent(OpenLinkEvent(Link(listOf(Payload(SingleRendererPresentation::class.java.simpleName, story)))))
        assertEquals(
            uk.co.quarator.chrysalis.discovery.R.id.action_topStoriesFragment_to_articleActivity,
            opened.single().navDirections.actionId
        )

        // pulling to refresh fetches the feed again
        home.onEvent(OpenLinkEvent(RefreshLink))
        assertTrue(Program.settle({ requested.size == 2 }, 10000))
    }

    @Test
    fun aFeedThatFailsShowsTheErrorAcrossTheScreen() {
        val home = home("broken")
        home.fetched()
        val shown = home.screenContentType.value as ScreenContentType.LoadedFullscreen
        assertTrue(shown.data.single() is ErrorData)
        assertFalse(home.isRefreshing.value)
    }

    @Test
    fun theSyncedHomeFeedIsReadFromTheCacheOffline() {
        assertEquals(WorkInfo.State.SUCCEEDED, synced())
        // the device goes offline
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val home = home()
        home.fetched()
        assertTrue(home.screenContentType.value.toString(), home.screenContentType.value is ScreenContentType.Loaded)
    }

    companion object {
        /** The stand-in serves the feeds that App's start syncs. */
        @BeforeClass
        @JvmStatic
        fun startServer() = Program.startServer()

        private val FEED = """
            {"type":"ContentResponse",
             "metadata":{"name":"Home","lastUpdated":1700000000000},
             "trackers":[{"type":"ati_v2","payload":{"name":"news.home"}}],
             "items":[
              {"type":"SimpleCollection","items":[
               {"text":"Storm closes roads","languageCode":"en-gb","style":"SMALL_HORIZONTAL_PROMO_CARD","updated":1700000000000,
                "link":{"destinations":[{"url":"http://127.0.0.1/news/1",
                        "presentation":{"type":"SingleRendererPresentation","canShare":true}}]}}]},
              {"type":"TextContainer","containerType":"body","text":{"text":"Roads are closed."}}
             ]}
        """.trimIndent()
    }
}
