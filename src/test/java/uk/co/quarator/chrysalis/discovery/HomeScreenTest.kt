package uk.co.quarator.chrysalis.discovery

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.ablinteractor.ABLAppCoreInteractor
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor
import uk.co.quarator.chrysalis.ablinteractor.repository.AblRemoteRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.NoOptions
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.di.CoreTestApp
import uk.co.quarator.chrysalis.core.di.TestServer
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.domain.ConfigMap
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AblConfigInteractor
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCaseImpl
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler
import uk.co.quarator.news.app.NewsAppsInfo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.nswapps.remoteconfig.news.repository.RemoteConfigRepository
import uk.co.quarator.nswapps.telemetry.aws.NewsMonitoringService
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule
import uk.co.quarator.rubik.plugin.ui.AndroidStringResolver
import uk.co.quarator.rubik.richtext.legacy.RichTextCellPlugin
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * The newer version's home screen as its launcher opens it: the home feed the remote config points
 * at, shown in the top stories tab, and the topics tab of the bottom navigation showing its own feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class HomeScreenTest {
    private val server = TestServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun feed(name: String, text: String) = """{"type":"ContentResponse","metadata":{"name":"$name","lastUpdated":1700000000000},
        "trackers":[{"type":"ati_v2","payload":{"name":"news.$name"}}],
        "items":[{"type":"TextContainer","containerType":"body","text":{"text":"$text","spans":[]}}]}"""

    private fun open(): DiscoveryActivity {
        val defaults = FirebaseRemoteConfigRepository(
            FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(bbc.mobile.news.v3.R.xml.default_remote_config_values) }
        ).getRemoteConfig()
        val feeds = mapOf("abl_discovery_url" to "/fd/abl?page=home", "abl_topics_overview_url" to "/fd/abl?page=topics")
        val appConfig = GetAppConfigUseCase(object : RemoteConfigRepository {
            override fun getRemoteConfig() = object : ConfigMap by defaults {
                override fun stringFor(key: String) = feeds[key]?.let(server::url) ?: defaults.stringFor(key)
            }
        })
        val preferences = SharedPreferencesRepository(app, PreferenceManager.getDefaultSharedPreferences(app), DarkModePreferenceMapper(app), NewsAppsInfo())
        val deserializer = AblDeserializers.createDeserializer()
        val monitoring = NewsMonitoringService(MonitoringRepository(OkHttpClient(), null))
        val remote = AblRemoteRepository(RepositoryBuilder(OkHttpNetworkSource(OkHttpClient(), LogIfOnMainThreadCheck()), deserializer).build(), app.resources, monitoring)
        val assets: Repository<String, NoOptions, BaseResponse> =
            RepositoryBuilder(Repository.Source<String, NoOptions> { key, _ -> app.assets.open(key).reader() }, deserializer).build()
        val local = LocalRepository(assets, app.resources)
        val scheduler = object : RxJavaScheduler() {
            override fun io() = Schedulers.trampoline()
            override fun ui() = Schedulers.trampoline()
        }
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val appInfo = NewsAppsInfo()
        CoreTestApp.getters = mapOf(
            "getAppFlavour" to AppFlavour.Russian,
            "getAppInfo" to appInfo,
            "getAppConfigUseCase" to appConfig,
            "getPreferences" to preferences,
            "getSignInProvider" to CoreTestApp.answering(SignInProvider::class.java),
            "getFetchAppCoreContentUseCase" to ABLAppCoreInteractor(AblConfigInteractor(preferences), remote, local),
            "getFetchRubikContentUseCase" to ABLInteractor(AblConfigInteractor(preferences), remote, local),
            "getRxJavaScheduler" to scheduler,
            "getTrackingService" to CoreTestApp.answering(TrackingService::class.java),
            "getOptimizelyService" to CoreTestApp.answering(OptimizelyService::class.java),
            "getScheduler" to OfflineSyncJobScheduler(WorkManager.getInstance(app)),
            "getCurrentTime" to CurrentTime.System,
            "getRefreshUseCase" to RefreshUseCaseImpl(CurrentTime.System, appConfig),
            "getRatingPromptService" to CoreTestApp.answering(RatingPromptService::class.java),
            "getContext" to app,
            "getMediaPlayerFactory" to CoreTestApp.answering(MediaPlayerFactory::class.java),
            "getMonitoringService" to monitoring,
            "getStringResolver" to AndroidStringResolver(app.resources),
            "getPlugins" to mapOf(Text::class.java to Provider<CellPlugin> { RichTextCellPlugin(PluginBaseModule.provideDimenResolver(app)) }),
        )
        return Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get()
    }

    @Test
    fun theHomeFeedShowsInTopStoriesAndTheTopicsTabShowsItsOwnFeed() {
        server.responses["/fd/abl?page=home"] = feed("Home", "Storm closes roads")
        server.responses["/fd/abl?page=topics"] = feed("Topics", "Comet seen")
        val activity = open()
        val screen = activity.window.decorView
        runUntil { "Storm closes roads" in composedTexts(screen) }

        activity.findViewById<BottomNavigationView>(bbc.mobile.news.v3.R.id.activity_main_bottom_navigation_view).selectedItemId =
            bbc.mobile.news.v3.R.id.topics_graph
        runUntil { "Comet seen" in screen.texts() }
        assertTrue(server.requested.containsAll(listOf("/fd/abl?page=home", "/fd/abl?page=topics")))
    }
}
