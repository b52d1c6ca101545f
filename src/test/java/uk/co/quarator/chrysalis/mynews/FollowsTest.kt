/*
 * Checks FollowsManager, built through the same module providers the app uses, through
 * UASServiceImpl. A new manager and client are built for each read, so changes must come back from
 * the service, not from memory. The nanoTime topic prefix keeps this run's follows apart from any
 * others on the service. The second test swaps in a config with myNewsUasActivityEnabled set to
 * false, and expects both saves and fetches to fail.
 */
package uk.co.quarator.chrysalis.mynews

import android.app.Application
import bbc.mobile.news.v3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import featureflags.FeatureDisabledException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.android.editmytopics.follows.FollowState.FOLLOWED
import uk.co.quarator.android.editmytopics.follows.FollowState.UNFOLLOWED
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.android.editmytopics.uas.FollowToUASFollowMapper
import uk.co.quarator.android.editmytopics.uas.UASServiceImpl
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

/**
 * Following and unfollowing topics: the changes go to the user activity service in their order,
 * while remote config enables it, and every client then reads them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val remoteConfig = GetAppConfigUseCase(
        FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.default_remote_config_values) })
    )
    private val topic = "topic-${System.nanoTime()}"

    private fun followsManager(config: AppConfigUseCase): FollowsManager = FollowsManagerModule.providesFollowManager(
        config,
        UASClientModule.provideUASClient(OkHttpClientBuilder(app, OkHttpClient()).build(), config)
    )

    /**
     * Reads back this run's follows, keyed by objectId. getOrThrow fails the test if the fetch
     * fails, and associateBy keeps the last follow when an id repeats.
     */
    private fun kept(): Map<String, UASFollow> = runBlocking {
        followsManager(remoteConfig).fetchFollows().getOrThrow().filter { it.objectId.startsWith(topic) }.associateBy { it.objectId }
    }

    @Test
    fun followsAndUnfollowsAreKeptInTheirOrder() = runBlocking {
        val service = UASServiceImpl(followsManager(remoteConfig), FollowToUASFollowMapper())

        // Three changes in one save: a and b followed, c unfollowed. Their positions must come
        // back as "0", "1" and "2", in list order.
        service.saveChanges(
            listOf(FollowingTopicData("$topic-a", FOLLOWED), FollowingTopicData("$topic-b", FOLLOWED), FollowingTopicData("$topic-c", UNFOLLOWED))
        ).getOrThrow()
        kept().let {
            assertEquals(listOf("followed", "followed", "unfollowed"), listOf("a", "b", "c").map { id -> it.getValue("$topic-$id").origin })
            assertEquals(listOf("0", "1", "2"), listOf("a", "b", "c").map { id -> it.getValue("$topic-$id").metadata!!["position"] })
            assertTrue(it.values.all { follow -> follow.objectType == "topic" })
        }

        // one change replaces the topic's earlier one
        service.saveChanges(FollowingTopicData("$topic-a", UNFOLLOWED)).getOrThrow()
        // After a second save that unfollows a on its own, reading back gives a's origin as
        // "unfollowed".
        assertEquals("unfollowed", kept().getValue("$topic-a").origin)
    }

    @Test
    fun withTheServiceOffInRemoteConfigNothingIsKept() = runBlocking {
        // Same as the default config, except with the activity flag turned off.
        val off = AppConfigUseCase { remoteConfig.appConfig.copy(myNewsUasActivityEnabled = false) }
        val service = UASServiceImpl(followsManager(off), FollowToUASFollowMapper())

        val result = service.saveChanges(FollowingTopicData("$topic-a", FOLLOWED))
        // Both the save and the fetch fail with FeatureDisabledException, not with a network
        // error.
        assertTrue(result.exceptionOrNull() is FeatureDisabledException)
        assertTrue(followsManager(off).fetchFollows().exceptionOrNull() is FeatureDisabledException)
        // kept() reads through the default config, where the flag is on, and finds nothing with
        // this run's prefix on the service.
        assertTrue(kept().isEmpty())
    }
}
