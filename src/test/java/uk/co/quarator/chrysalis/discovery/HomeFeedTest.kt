package uk.co.quarator.chrysalis.discovery

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import bbc.mobile.news.v3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.media.player.MediaItem
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.appcore.renderer.component.error.datatypes.ErrorData
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.chrysalis.ablinteractor.ABLAppCoreInteractor
import uk.co.quarator.chrysalis.ablinteractor.repository.AblRemoteRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.NoOptions
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AblConfigInteractor
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCaseImpl
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.chrysalis.core.signin.DummySignInProvider
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesModule
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesNavigationModule
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler
import uk.co.quarator.news.app.NewsAppsInfo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.nswapps.telemetry.aws.NewsMonitoringService
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository
import uk.co.quarator.rubik.plugin.ui.AndroidStringResolver
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link as BusinessLink

/**
 * The home feed of the top stories home: its address built from the feed chosen in settings, the
 * states of the screen from the served feed, a failed feed shown as an error, pull to refresh, and
 * a tapped story leading to the article screen, through the view model as the components build it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val requested = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requested += exchange.requestURI.toString()
            val body = if (exchange.requestURI.query.contains("page=home")) FEED.toByteArray() else ByteArray(0)
            exchange.sendResponseHeaders(if (body.isEmpty()) 500 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private class Outside : TrackingService, OptimizelyService, RatingPromptService, MediaPlayerFactory {
        val optimizelyEvents = mutableListOf<String>()
        override fun track(event: Event) = Unit
        override fun setEnabled(enabled: Boolean) = Unit
        override fun isFeatureEnabled(flag: Flag) = false
        override fun isFlagEnabled(flag: Flag) = false
        override fun tryToActivateWithImpression(flag: Flag, trackers: List<Tracker>?) = Unit
        override fun shouldActivateFlag(flag: Flag, trackers: List<Tracker>?) = false
        override fun getVariationKeyForFlag(flag: Flag): String? = null
        override fun init(context: Context) = Unit
        override fun sendEvent(eventName: String) { optimizelyEvents += eventName }
        override fun getVariationKey(): String? = null
        override val isRatingPromptRequired = false
        override fun showAppRatingPrompt(activity: Activity) = Unit
        override fun createMediaPlayer(context: Context, mediaItem: MediaItem, mediaPlayerOptions: MediaPlayerOptions, onError: ((String) -> Unit)?) =
            error("the feed has no media")
    }

    private val outside = Outside()

    @After
    fun tearDown() = server.stop(0)

    private fun home(page: String): DiscoveryViewModel {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
        sharedPreferences.edit()
            .putString(app.getString(R.string.key_abl_discovery_api_select), app.getString(R.string.value_abl_discovery_api_selection_custom))
            .putString(
                app.getString(R.string.key_abl_discovery_page_custom_url),
                "http://127.0.0.1:${server.address.port}/fd/abl?page=$page&clientLoc={client_loc}&clientNeedsUpdate={client_needs_update}"
            ).commit()
        val preferences = SharedPreferencesRepository(app, sharedPreferences, DarkModePreferenceMapper(app), NewsAppsInfo())
        val appConfig = GetAppConfigUseCase(
            FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.default_remote_config_values) })
        )
        val deserializer = AblDeserializers.createDeserializer()
        val assets: Repository<String, NoOptions, BaseResponse> =
            RepositoryBuilder(Repository.Source<String, NoOptions> { key, _ -> app.assets.open(key).reader() }, deserializer).build()
        val monitoring = NewsMonitoringService(MonitoringRepository(OkHttpClient(), null))
        val interactor = ABLAppCoreInteractor(
            AblConfigInteractor(preferences),
            AblRemoteRepository(RepositoryBuilder(OkHttpNetworkSource(OkHttpClient(), LogIfOnMainThreadCheck()), deserializer).build(), app.resources, monitoring),
            LocalRepository(assets, app.resources)
        )
        val scheduler = object : RxJavaScheduler() {
            override fun io() = Schedulers.trampoline()
            override fun ui() = Schedulers.trampoline()
        }
        val feedUrl = BuildFeedUrlUseCase(
            DummySignInProvider(),
            TopStoriesModule.provideGetEndpointUseCase(appConfig, AppFlavour.Russian, preferences),
            preferences,
            TopStoriesModule.provideCheckCompatibilityUseCase(appConfig, NewsAppsInfo(), preferences)
        )
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        return DiscoveryViewModel(
            interactor, scheduler, TopStoriesNavigationModule.providesTopStoriesDestinationMapper(), outside, feedUrl, outside,
            OfflineSyncJobScheduler(WorkManager.getInstance(app)), CurrentTime.System, RefreshUseCaseImpl(CurrentTime.System, appConfig),
            outside, preferences, ModelToAppCoreMapper(app, outside),
            TopStoriesModule.provideOptimizelyFlagUseCase(preferences, outside, monitoring), AndroidStringResolver(app.resources)
        )
    }

    @Test
    fun theServedFeedFillsTheScreenAndItsStoriesLeadToTheArticleScreen() {
        val home = home("home")
        assertTrue(home.isRefreshing.value)
        home.fetchAppCore()
        assertEquals(listOf("/fd/abl?page=home&clientLoc=&clientNeedsUpdate=false"), requested)
        val loaded = home.screenContentType.value as ScreenContentType.Loaded
        assertTrue(loaded.data.isNotEmpty())
        assertFalse(home.isRefreshing.value)
        assertTrue(outside.optimizelyEvents.containsAll(listOf("page_view", "home-page-view")))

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
        assertEquals(2, requested.size)
    }

    @Test
    fun aFeedThatFailsShowsTheErrorAcrossTheScreen() {
        val home = home("broken")
        home.fetchAppCore()
        val shown = home.screenContentType.value as ScreenContentType.LoadedFullscreen
        assertTrue(shown.data.single() is ErrorData)
        assertFalse(home.isRefreshing.value)
    }

    private companion object {
        val FEED = """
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
