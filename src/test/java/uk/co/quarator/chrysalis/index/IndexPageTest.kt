/*
 * Checks index and topic pages in two ways. The first test runs under App against Program's
 * server. It taps a topic on the home screen, relaunches the started intent as IndexActivity,
 * recreates it, opens a story, then refreshes the home's topics tab. The other tests run under a
 * plain Application and build an IndexViewModel through indexPage. That model uses an
 * ABLInteractor over OkHttp and the app's assets, and its schedulers run work on the calling
 * thread. A local HttpServer answers every query containing "science" with SCIENCE and every other
 * query with a 500.
 */
package uk.co.quarator.chrysalis.index

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bbc.mobile.news.v3.testing.Program
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.preference.PreferenceManager
import bbc.mobile.news.v3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.net.InetSocketAddress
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
import org.robolectric.annotation.GraphicsMode
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor
import uk.co.quarator.chrysalis.ablinteractor.repository.AblRemoteRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.NoOptions
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AblConfigInteractor
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.core.di.performComposed
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.index.di.IndexNavigationModule
import uk.co.quarator.chrysalis.index.ui.IndexActivity
import uk.co.quarator.chrysalis.index.ui.IndexViewModel
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule
import uk.co.quarator.chrysalis.topicsscreen.ViewContract
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder
import uk.co.quarator.news.app.App
import uk.co.quarator.news.app.NewsAppsInfo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.nswapps.telemetry.aws.NewsMonitoringService
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository
import uk.co.quarator.rubik.content.Container
import uk.co.quarator.rubik.content.Headline

/**
 * An index or topic page: opened from the home feed of the newer version's start, its served items;
 * and, read through the ABL interactor as the core wires it, its name and a broken page's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IndexPageTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free loopback port, which address reads back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val page = exchange.requestURI.query.orEmpty()
            val body = if (page.contains("science")) SCIENCE.toByteArray() else ByteArray(0)
            // A length of -1 sends the 500 with no body, while 200 declares the body's exact size.
            exchange.sendResponseHeaders(if (body.isEmpty()) 500 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * The nanoTime suffix gives each test instance its own page id, and the follow test uses that
     * id as the topic. Because the query keeps "science", SCIENCE is served; replace("science",
     * "broken") turns it into an id that gets the 500.
     */
    private val address = "http://127.0.0.1:${server.address.port}/fd/abl?page=science-${System.nanoTime()}"

    @After
    fun tearDown() = server.stop(0)

    private fun indexPage(id: String): IndexViewModel {
        val preferences = SharedPreferencesRepository(
            app, PreferenceManager.getDefaultSharedPreferences(app), DarkModePreferenceMapper(app), NewsAppsInfo()
        )
        // One deserializer is shared by the network and asset repositories.
        val deserializer = AblDeserializers.createDeserializer()
        // The key is an asset path, opened from the application's assets.
        val assets: Repository<String, NoOptions, BaseResponse> =
            RepositoryBuilder(Repository.Source<String, NoOptions> { key, _ -> app.assets.open(key).reader() }, deserializer).build()
        val interactor = ABLInteractor(
            AblConfigInteractor(preferences),
            AblRemoteRepository(
                RepositoryBuilder(OkHttpNetworkSource(OkHttpClient(), LogIfOnMainThreadCheck()), deserializer).build(),
                app.resources,
                NewsMonitoringService(MonitoringRepository(OkHttpClient(), null))
            ),
            LocalRepository(assets, app.resources)
        )
        // Remote config starts from the defaults in the app's xml resource.
        val remoteConfig = GetAppConfigUseCase(
            FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.default_remote_config_values) })
        )
        val follows = FollowsManagerModule.providesFollowManager(
            remoteConfig, UASClientModule.provideUASClient(OkHttpClientBuilder(app, OkHttpClient()).build(), remoteConfig)
        )
        // Trampoline runs io and ui work on the calling thread. So fetch() has set state before it
        // returns, and the tests read state without idling the looper.
        val scheduler = object : RxJavaScheduler() {
            override fun io() = Schedulers.trampoline()
            override fun ui() = Schedulers.trampoline()
        }
        // Events are dropped; the view model only needs a TrackingService to call.
        val tracking = object : TrackingService {
            override fun track(event: Event) = Unit
            override fun setEnabled(enabled: Boolean) = Unit
        }
        // contentId is set before any call to fetch or loadFollowState, both of which go on to use
        // it.
        return IndexViewModel(interactor, scheduler, IndexNavigationModule.providesDestinationMapper(BottomNavContext.NON_PERSISTENT), tracking, follows)
            .apply { contentId = id }
    }

    /**
     * The newer version from its start: the home feed's link to a topic opens its page with the
     * topic's served stories; the topics tab's page pulled down fetches its feed again.
     */
    @Test
    @Config(application = App::class)
    fun aTopicLinkOfTheHomeFeedOpensItsPageAndTheTopicsPageRefreshes() {
        // Started before the launch, so the home feed's first fetch can reach it.
        Program.startServer()
        Program.launch(DiscoveryActivity::class.java, Intent(app, DiscoveryActivity::class.java)).use { home ->
            val screen = home.get().window.decorView
            // the topic of the first story
            assertTrue(Program.settle({ "Climate" in composedTexts(screen) }, 20000))
            performComposed(screen, "Climate", SemanticsActions.OnClick) { it() }
            // peekNextStartedActivity waits without consuming the intent. nextStartedActivity then
            // takes it, so later checks see only activities started after it.
            assertTrue(Program.settle({ shadowOf(app).peekNextStartedActivity() != null }, 5000))
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(IndexActivity::class.java.name, opened.component!!.className)

            // Launches the page with the very intent the tap started, extras included.
            Program.launch(IndexActivity::class.java, opened).use { page ->
                val climate = listOf("Wetlands to be restored along three rivers", "Listen: the birds coming back to the marshes",
                    "Electric ferries to cross the estuary")
                // Joins view texts and Compose texts, so each item counts whichever way it is
                // drawn.
                val shown = { Program.screenText(page.get()) + composedTexts(page.get().window.decorView) }
                assertTrue(Program.settle({ shown().containsAll(climate) }, 20000))
                // The topic's name is shown, and a story outside the topic is not.
                assertTrue(shown().toString(), "Climate" in shown() && "Night buses return to the city centre" !in shown())

                // turned, the page keeps its stories and its links still open their screens
                page.recreate()
                // After recreation the stories have to appear again before they are clicked.
                assertTrue(Program.settle({ shown().containsAll(climate) }, 20000))
                var story = Program.find(page.get().window.decorView) { it is TextView && it.text.toString() == climate[0] }
                // Climbs from the headline's TextView to its first clickable ancestor, because the
                // text itself may not take the click. If no ancestor is clickable, story becomes
                // null and the !! below fails the test.
                while (story != null && !story.isClickable) story = story.parent as? View
                story!!.performClick()
                assertTrue(Program.settle({ shadowOf(app).peekNextStartedActivity() != null }, 5000))
                // Compared by class name as a string, with no reference to the article class.
                assertEquals("uk.co.quarator.chrysalis.article.ui.ArticleActivity", shadowOf(app).nextStartedActivity.component!!.className)
            }

            // Switches the home activity's tab; the index page above is closed by then.
            home.get().findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation_view).selectedItemId = R.id.topics_graph
            val topics = { Program.screenText(home.get()) + composedTexts(screen) }
            // Waits until the topics tab has built its SwipeRefreshLayout and shows "Transport".
            assertTrue(Program.settle({ screen.findViewById<View>(R.id.topicsSwipeRefresh) != null && "Transport" in topics() }, 20000))
            val pull = screen.findViewById<SwipeRefreshLayout>(R.id.topicsSwipeRefresh)
            // Reads the private mListener field and calls onRefresh directly, as a pull-down
            // gesture would. This depends on that field's name inside SwipeRefreshLayout.
            SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .let { (it.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
            // Refreshing is already on right after onRefresh, and it must then clear once the
            // fetch finishes.
            assertTrue(pull.isRefreshing)
            assertTrue(Program.settle({ !pull.isRefreshing }, 20000))
            assertTrue("Transport" in topics())
        }
    }

    @Test
    @Config(application = Application::class)
    fun aPageIsShownUnderItsNameAndABrokenOneIsAnError() {
        // The page id contains "science", so the server serves SCIENCE for it.
        val page = indexPage(address)
        page.fetch()
        val fetched = page.state.value as ViewContract.Fetched
        // SCIENCE has a Headline item and a SimpleCollection item; the collection is expected to
        // arrive as a Container.
        assertEquals(listOf(Headline::class, Container::class), fetched.contentData.map { it::class })
        assertEquals("Science", page.title.value)

        // The same id with "broken" in place of "science" gets a 500, which must end in the Error
        // state.
        val broken = indexPage(address.replace("science", "broken"))
        broken.fetch()
        assertTrue(broken.state.value is ViewContract.Error)
    }

    @Test
    @Config(application = Application::class)
    fun itsTopicIsFollowedAndUnfollowed() {
        val page = indexPage(address)
        // Follow state is read off the test thread, so the looper is idled before the value is
        // checked.
        page.loadFollowState()
        idle()
        assertEquals(false, page.isFollowed.value)

        page.setFollowed(true)
        idle()
        // Each time, a fresh view model over the same id reads the state back. This shows the
        // change outlives the page that made it.
        assertEquals(true, page.isFollowed.value)
        // another page of the same topic reads it back
        indexPage(address).apply { loadFollowState(); idle() }.let { assertEquals(true, it.isFollowed.value) }

        page.setFollowed(false)
        idle()
        indexPage(address).apply { loadFollowState(); idle() }.let { assertEquals(false, it.isFollowed.value) }
    }

    /**
     * Runs every task that is due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        val SCIENCE = """
            {"type":"ContentResponse",
             "metadata":{"name":"Science","lastUpdated":1700000000000},
             "trackers":[{"type":"ati_v2","payload":{"name":"news.science"}}],
             "items":[
              {"type":"Headline","text":"Science"},
              {"type":"SimpleCollection","items":[
               {"text":"Comet seen","languageCode":"en-gb","style":"SMALL_HORIZONTAL_PROMO_CARD","updated":1700000000000,
                "link":{"destinations":[{"url":"http://127.0.0.1/fd/abl?page=comet",
                        "presentation":{"type":"SingleRendererPresentation","canShare":true}}]}}]}
             ]}
        """.trimIndent()
    }
}
