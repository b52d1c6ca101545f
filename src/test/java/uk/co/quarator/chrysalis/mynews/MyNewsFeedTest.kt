/*
 * Checks which URL the My News topics provider requests and how it reports success and failure.
 * The app config's My News URL points at a local HTTP server that records every request path and
 * answers with a fixed ContentResponse. Each test gets a provider from myNews, which wires the
 * module's network service, an in-memory experiments map and the patched config. It then runs the
 * suspend fetch on a worker thread while driving Robolectric's main looper until it finishes. The
 * server, the recorded list and the status code belong to the test instance, so a test may change
 * status before fetching.
 */
package uk.co.quarator.chrysalis.mynews

import android.app.Application
import android.content.Context
import android.os.Looper
import android.webkit.CookieManager
import bbc.mobile.news.v3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository

/**
 * My News reads the content of the followed topics from the My News feed of remote config, with
 * the My Topics experiment the user is in and the tab chosen, over the app's HTTP client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyNewsFeedTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled on the server's handler thread with each request's path and query, in arrival order.
     * The first test asserts on the whole list, so an extra or missing request fails it.
     */
    private val requested = mutableListOf<String>()
    /**
     * Read by the handler on every request, so setting it to 500 before a fetch makes that answer
     * an error while the body stays the same.
     */
    private var status = 200
    /**
     * Port 0 on the loopback address lets the system pick a free port, read back later through
     * server.address.port, and a backlog of 0 takes the system default. The server is started as
     * the instance is built and stopped in tearDown.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requested += exchange.requestURI.toString()
            // The smallest body that still reads as a ContentResponse, with metadata named My News
            // and no items; the tests only look at the name.
            val body = """{"type":"ContentResponse","metadata":{"name":"My News","lastUpdated":1},"items":[]}""".toByteArray()
            // The length is given up front, so the body goes out with a fixed Content-Length.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** The user's Optimizely decisions: enabled flags and their variations. */
    private class Experiments(val variations: Map<Flag, String>) : OptimizelyService {
        /**
         * A flag counts as enabled whenever it has any variation in the map, and its feature is on
         * only when that variation is one of the flag's featureEnabledVariations. An empty map
         * turns every flag off.
         */
        override fun isFlagEnabled(flag: Flag) = flag in variations
        override fun getVariationKeyForFlag(flag: Flag) = variations[flag]
        override fun isFeatureEnabled(flag: Flag) = variations[flag] in flag.featureEnabledVariations
        /**
         * Activation, events and init do nothing, and shouldActivateFlag is always false, so only
         * the variation lookups above carry test data.
         */
        override fun tryToActivateWithImpression(flag: Flag, trackers: List<Tracker>?) = Unit
        override fun shouldActivateFlag(flag: Flag, trackers: List<Tracker>?) = false
        override fun init(context: Context) = Unit
        override fun sendEvent(eventName: String) = Unit
        override fun getVariationKey(): String? = null
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Returns the provider's Result instead of throwing, so tests can assert on a parsed response
     * or on exceptionOrNull.
     */
    private fun myNews(variations: Map<Flag, String>, tab: Int?): Result<ContentResponse> {
        // Builds the app config from Firebase remote config after setting its defaults from the
        // bundled XML; only the My News URL is replaced afterwards.
        val defaults = GetAppConfigUseCase(
            FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.default_remote_config_values) })
        ).appConfig
        // The base URL already carries page=my_news, so the experiment and tab parameters the
        // provider adds follow it with &, as the expected list shows.
        val config = AppConfigUseCase { defaults.copy(myNewsUrl = "http://127.0.0.1:${server.address.port}/fd/abl?page=my_news") }
        // The network service is given the client from OkHttpClientBuilder, so the WebView cookie
        // set in the cookie test for this host goes through that client's requests.
        val provider = MyNewsModule.provideFollowTopicsContentProvider(
            MyNewsModule.provideNetworkService(OkHttpClientBuilder(app, OkHttpClient()).build()),
            Experiments(variations),
            config
        )
        // the client reports on the main thread: run the fetch beside it and let the main looper turn
        val result = Executors.newSingleThreadExecutor().submit<Result<ContentResponse>> { runBlocking { provider.getFollowedTopics(tab) } }
        // Polls every 5 ms, each time running all tasks due on Robolectric's paused main looper,
        // until the future completes.
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Returns the Result the task produced; an exception thrown by the task itself would
        // surface here wrapped in ExecutionException.
        return result.get()
    }

    @Test
    fun theFeedIsAskedForWithTheUsersExperimentAndTab() {
        // With an empty map no flag is enabled, so the first request is the bare feed URL, and the
        // parsed name shows the body reached the caller.
        assertEquals("My News", myNews(emptyMap(), null).getOrThrow().metadata.name)
        // Traced against the expected list: treatment1 with tab 1, and treatment2 with no tab,
        // both add the own-tab experiment and tab=topics. Adding the remove-latest flag gives only
        // that experiment and no tab, so with both flags set the remove-latest one decides the
        // query.
        myNews(mapOf(Flag.MyTopicsOwnTab to "treatment1"), 1)
        myNews(mapOf(Flag.MyTopicsOwnTab to "treatment2"), null)
        myNews(mapOf(Flag.MyTopicsOwnTab to "treatment1", Flag.MyTopicsRemoveLatest to "treatment"), 1)
        assertEquals(
            listOf(
                "/fd/abl?page=my_news",
                "/fd/abl?page=my_news&experiments=newsapp_personalisation_mytopics_own_tab:treatment1&tab=topics",
                "/fd/abl?page=my_news&experiments=newsapp_personalisation_mytopics_own_tab:treatment2&tab=topics",
                "/fd/abl?page=my_news&experiments=nwsmb-personalisation-mytopics-remove-latest:treatment"
            ),
            requested
        )
    }

    @Test
    fun aCookieWithoutAValueFromAWebPageLeavesTheFeedWorking() {
        // Sets a cookie with a name and no value for the server's origin through WebView's
        // CookieManager; the fetch must still succeed and parse.
        CookieManager.getInstance().setCookie("http://127.0.0.1:${server.address.port}/", "seen")
        assertEquals("My News", myNews(emptyMap(), null).getOrThrow().metadata.name)
    }

    @Test
    fun aFailedRequestIsAFailure() {
        // A 500 carrying the same JSON body must come back as a failed Result holding an
        // IOException, not as a parsed response.
        status = 500
        assertTrue(myNews(emptyMap(), null).exceptionOrNull() is IOException)
    }
}
