package uk.co.quarator.chrysalis.mynews

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bbc.mobile.news.v3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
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
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.android.editmytopics.uas.FollowToUASFollowMapper
import uk.co.quarator.android.editmytopics.uas.UASServiceImpl
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreTestApp
import uk.co.quarator.chrysalis.core.di.TestServer
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.mynews.di.DaggerMyNewsComponent
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule
import uk.co.quarator.rubik.richtext.legacy.RichTextCellPlugin
import uk.co.quarator.uas.UASClient

/**
 * Edit My News's order: topics removed or moved there no longer stand, or stand in their new
 * order, in the carousel of My News above the served feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class EditMyNewsOrderTest {
    private val server = TestServer()
    private val app = RuntimeEnvironment.getApplication()
    private val suffix = System.nanoTime()
    private val politics = "Politics $suffix"
    private val science = "Science $suffix"
    private val arts = "Arts $suffix"
    private val titles = listOf(politics, science, arts)
    private lateinit var config: AppConfigUseCase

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

    private fun View.textView(text: String): View? = when (this) {
        is TextView -> takeIf { this.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).textView(text) }
        else -> null
    }

    private fun start() {
        val defaults = GetAppConfigUseCase(
            FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.default_remote_config_values) })
        ).appConfig
        config = AppConfigUseCase { defaults.copy(myNewsUrl = server.url("/fd/abl?page=my_news")) }
        CoreTestApp.getters = mapOf(
            "getContext" to app,
            "getOkHttpClient" to OkHttpClient(),
            "getAppConfigUseCase" to config,
            "getOptimizelyService" to CoreTestApp.answering(OptimizelyService::class.java),
            "getRxJavaScheduler" to RxJavaScheduler(),
            "getTrackingService" to object : TrackingService {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun track(event: Event) = Unit
            },
            "getPreferences" to CoreTestApp.answering(PreferencesRepository::class.java, mapOf("isTopicsCarouselEnabled" to true)),
            "getAppInfo" to CoreTestApp.answering(AppInfo::class.java),
            "getPlugins" to mapOf(Text::class.java to Provider<CellPlugin> { RichTextCellPlugin(PluginBaseModule.provideDimenResolver(app)) })
        )
        server.responses["/fd/abl?page=my_news&tab=topics"] = """{"type":"ContentResponse","metadata":{"name":"Topics","lastUpdated":1},
            "items":[${titles.joinToString(",") { button(it) }}]}"""
        server.responses["/fd/abl?page=my_news"] = """{"type":"ContentResponse","metadata":{"name":"My News","lastUpdated":1},
            "items":[{"type":"TextContainer","containerType":"body","text":{"text":"Stories of your topics"}}]}"""
    }

    private fun topicUrl(title: String) = server.url("/topics/" + title.replace(' ', '-'))

    private fun button(title: String) = """{"type":"TopicButton","text":"$title","link":{"destinations":[{"url":"${topicUrl(title)}",
        "presentation":{"type":"SingleRendererPresentation","canShare":false}}]}}"""

    private fun tap(screen: View, title: String, button: Int) =
        generateSequence(screen.textView(title)) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(button) }.performClick()

    /**
     * My News as the home screen's tab shows it, its fragment from the My News component; the
     * topics it shows, in their order.
     */
    private fun myNewsTopics(): () -> List<String> {
        val fragments = (DaggerMyNewsComponent.factory().create(provideCoreComponent(app), BottomNavContext.PERSISTENT)
            as DaggerMyNewsComponent.MyNewsComponentImpl).appFragmentFactoryProvider.get()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get()
        host.setTheme(R.style.Theme_News_EditMyNews)
        host.supportFragmentManager.fragmentFactory = fragments
        controller.create()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, MyNewsFragment::class.java, null).commitNow()
        controller.start().resume().visible()
        runUntil { "Stories of your topics" in host.window.decorView.texts() }
        return { host.window.decorView.texts().filter { it in titles } }
    }

    @Test
    fun editMyNewsRemovesAndReordersTheFollowedTopics() {
        start()
        runBlocking {
            UASServiceImpl(FollowsManagerModule.providesFollowManager(config, UASClient()), FollowToUASFollowMapper())
                .saveChanges(titles.map { FollowingTopicData(topicUrl(it), FollowState.FOLLOWED) }).getOrThrow()
        }
        val edit = Robolectric.buildActivity(EditMyNewsActivity::class.java).setup()
        val following = { edit.get().findViewById<RecyclerView>(R.id.following_recycler_view).texts().filter { it in titles } }
        runUntil { following() == titles }
        tap(edit.get().window.decorView, science, R.id.add_remove_follow_item)
        // a drag of the last topic to the top
        ViewModelProvider(edit.get().supportFragmentManager.fragments.single())[EditMyTopicsViewModel::class.java].move(1, 0)
        runUntil { following() == listOf(arts, politics) }
        edit.pause().stop()

        val myNews = myNewsTopics()
        runUntil { myNews() == listOf(arts, politics) }
    }
}
