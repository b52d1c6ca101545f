/*
 * Exercises SegmentationUseCaseImpl and BuildFeedUrlUseCase over the default preferences and the
 * remote-config defaults. The first test boots the real App so that its start-up request stores
 * the segment, then builds the home feed URL from the app's own core component. The second builds
 * the use case over a repository whose source the test supplies, to see how a failure or an empty
 * answer changes the stored segment. The segment reaches the feed URL only through the
 * preferences, which the use case and the URL builder share.
 */
package uk.co.quarator.chrysalis.core.segmentation

import android.app.Application
import android.provider.Settings
import bbc.mobile.news.v3.testing.Program
import com.google.gson.JsonParser
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException
import java.io.StringReader
import java.net.URL
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.R
import uk.co.quarator.analytics.sign_in.WorldServiceSignInProvider
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.segmentation.data.SegmentationUseCaseImpl
import uk.co.quarator.chrysalis.core.segmentation.model.SegmentResponse
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.news.app.App
import uk.co.quarator.news.app.NewsAppsInfo
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository

/**
 * The reader's audience segment, asked of the segmentation service at the remote-config URL for the
 * anonymous World Service reader (keyed by the device id) as App starts, stored, and sent with the
 * home feed request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SegmentationTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = Program.startServer()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = SharedPreferencesRepository(
        context, PreferenceManager.getDefaultSharedPreferences(context), DarkModePreferenceMapper(context), NewsAppsInfo()
    )
    private val appConfigUseCase = GetAppConfigUseCase(
        FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.default_remote_config_values) })
    )
    /**
     * A fixed reader id keeps the second test's requests independent of the device.
     */
    private val reader = WorldServiceSignInProvider { "device-1" }

    /**
     * Each call builds a fresh repository. Its source runs answer() on every fetch, so a thrown
     * exception becomes that fetch's failure. The text is decoded as JSON into SegmentResponse.
     */
    private fun segmentation(answer: () -> String) = SegmentationUseCaseImpl(
        preferences,
        reader,
        RepositoryBuilder(
            Repository.Source<String, FetchOptions> { _, _ -> StringReader(answer()) },
            Repository.Deserialiser { Json.decodeFromString(SegmentResponse.serializer(), it.readText()) },
        ).build(),
        appConfigUseCase,
    )

    /**
     * Built over the test's own preferences, so the URL reflects whatever segmentation stored.
     */
    private fun homeFeedUrl() = BuildFeedUrlUseCase(
        reader,
        GetEndpointUseCase(preferences, AppFlavour.Uk, appConfigUseCase),
        preferences,
        CheckCompatibilityUseCase(appConfigUseCase, NewsAppsInfo(), preferences),
    ).build(Screen.Home)

    @Test
    @Config(application = App::class)
    fun theAppAsksTheServiceWithTheDeviceIdAndTheHomeFeedGoesWithTheSegmentItGives() {
        val core = (context as App).coreComponent
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The expected segment is fetched straight from the server for this device id.
        val served = JsonParser().parse(URL("http://localhost:18091/segmentation?userId=$deviceId").readText()).asJsonObject["segmentId"].asString
        // the start's request, on the device's network, stores the segment
        assertTrue(Program.settle({ core.preferences.getAudienceSegment() == served }, 10000))

        val feed = BuildFeedUrlUseCase(
            core.signInProvider,
            GetEndpointUseCase(core.preferences, core.appFlavour, core.appConfigUseCase),
            core.preferences,
            CheckCompatibilityUseCase(core.appConfigUseCase, core.appInfo, core.preferences),
        ).build(Screen.Home)
        // Expects an empty clientLoc, the served segment and clientNeedsUpdate=false at the end.
        // The URL is the failure message.
        assertTrue(feed, feed.endsWith("&clientLoc=&segmentId=$served&clientNeedsUpdate=false"))
    }

    @Test
    fun noSegmentInTheAnswerClearsTheStoredOneAndAFailedRequestKeepsIt() {
        preferences.setAudienceSegment("s42")
        // onErrorComplete swallows the IOException so blockingAwait returns, and the stored "s42"
        // survives.
        segmentation { throw IOException("unreachable") }.updateSegment().onErrorComplete().blockingAwait()
        assertEquals("s42", preferences.getAudienceSegment())

        // "{}" decodes to a response with no segment, and that clears the stored value.
        segmentation { "{}" }.updateSegment().blockingAwait()
        // The clearing shows up as an empty segmentId in the home feed URL.
        assertTrue(homeFeedUrl(), homeFeedUrl().endsWith("&segmentId=&clientNeedsUpdate=false"))
    }
}
