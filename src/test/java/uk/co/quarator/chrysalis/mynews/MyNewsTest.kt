package uk.co.quarator.chrysalis.mynews

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bbc.mobile.news.v3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreTestApp
import uk.co.quarator.chrysalis.core.di.TestServer
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.mynews.di.DaggerMyNewsComponent
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule
import uk.co.quarator.rubik.richtext.legacy.RichTextCellPlugin

/**
 * Following a topic in Edit My News, then My News: the topic stands in its carousel above the
 * served My News feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class MyNewsTest {
    private val server = TestServer()
    private val app = RuntimeEnvironment.getApplication()
    private val topic = "Science ${System.nanoTime()}"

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
        val config = AppConfigUseCase { defaults.copy(myNewsUrl = server.url("/fd/abl?page=my_news")) }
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
            "items":[${listOf("Politics", topic).joinToString(",") { button(it) }}]}"""
        server.responses["/fd/abl?page=my_news"] = """{"type":"ContentResponse","metadata":{"name":"My News","lastUpdated":1},
            "items":[{"type":"TextContainer","containerType":"body","text":{"text":"Stories of your topics"}}]}"""
    }

    private fun button(title: String) = """{"type":"TopicButton","text":"$title","link":{"destinations":[{"url":"${server.url("/topics/" + title.replace(' ', '-'))}",
        "presentation":{"type":"SingleRendererPresentation","canShare":false}}]}}"""

    @Test
    fun aTopicFollowedInEditMyNewsStandsInMyNews() {
        start()
        val edit = Robolectric.buildActivity(EditMyNewsActivity::class.java).setup()
        val editScreen = edit.get().window.decorView
        // the topics to add are on the second tab
        edit.get().findViewById<ViewPager2>(R.id.edit_my_topics_view_pager).currentItem = 1
        runUntil { editScreen.textView(topic) != null }
        generateSequence(editScreen.textView(topic)) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(R.id.search_add_remove_follow_item) }.performClick()
        // the edits are saved on leaving the screen
        edit.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = (DaggerMyNewsComponent.factory().create(provideCoreComponent(app), BottomNavContext.PERSISTENT)
            as DaggerMyNewsComponent.MyNewsComponentImpl).appFragmentFactoryProvider.get()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get()
        host.setTheme(R.style.Theme_News_EditMyNews)
        host.supportFragmentManager.fragmentFactory = fragments
        controller.create()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, MyNewsFragment::class.java, null).commitNow()
        controller.start().resume().visible()
        val myNews = host.window.decorView
        runUntil { myNews.texts().containsAll(listOf(topic, "Stories of your topics")) }
        assertTrue("Politics" !in myNews.texts())
    }
}
