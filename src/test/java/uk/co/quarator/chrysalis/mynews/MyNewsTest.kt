package uk.co.quarator.chrysalis.mynews

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.testing.Program
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity
import uk.co.quarator.chrysalis.mynews.model.ViewContract
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarousel
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel
import uk.co.quarator.chrysalis.mynews.di.DaggerMyNewsComponent
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import uk.co.quarator.news.app.App

/**
 * Following a topic and My News, from the newer version's start: topics followed in Edit My News
 * stand in the carousel of My News above the served feed, in the order Edit My News gives them,
 * and once removed there no longer do. (A topic page's follows are the no-op ones of the generated
 * components.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyNewsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun View.views(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).views() } } ?: emptyList())

    /** The topics in the carousel of My News: its row of buttons. */
    private fun carousel(screen: View) = screen.views()
        .filter { it is Button && it.isShown && (it.parent as? View)?.parent is HorizontalScrollView }.map { (it as Button).text.toString() }

    @Test
    fun topicsFollowedInEditMyNewsStandInMyNewsInTheirOrderUntilRemoved() {
        // the carousel as the settings turn it on
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.key_settings_preference_is_topics_carousel_enabled), true).commit()
        // the topics to add are on the second tab
        editMyNews(1) { tap(it, "Climate", R.id.search_add_remove_follow_item) }
        editMyNews(1) { tap(it, "Space", R.id.search_add_remove_follow_item) }
        myNews().use { host ->
            val screen = host.get().window.decorView
            assertTrue(Program.settle({ carousel(screen) == listOf("Climate", "Space") }, 20000))
            // a drag of the last topic to the top
            editMyNews(0) { ViewModelProvider(it.supportFragmentManager.fragments.single())[EditMyTopicsViewModel::class.java].move(1, 0) }
            host.pause().resume()
            assertTrue(Program.settle({ carousel(screen) == listOf("Space", "Climate") }, 20000))
            editMyNews(0) { tap(it, "Climate", R.id.add_remove_follow_item) }
            host.pause().resume()
            assertTrue(Program.settle({ carousel(screen) == listOf("Space") }, 20000))
            // My News left for another screen: the topics, which outlive it, no longer hold its view
            host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).commitNow()
            val state = ViewModelProvider(host.get())[MyNewsViewModel::class.java].state.value as ViewContract.Fetched
            assertFalse((state.contentData.first() as MyTopicsCarousel).topics.hasObservers())
        }
    }

    /**
     * My News as the home screen's graph holds it, created by the fragment factory of the My News
     * component (the tabs of this edition's home leave it out).
     */
    private fun myNews(): ActivityController<FragmentActivity> {
        val fragments = (DaggerMyNewsComponent.factory().create(provideCoreComponent(app), BottomNavContext.PERSISTENT)
            as DaggerMyNewsComponent.MyNewsComponentImpl).appFragmentFactoryProvider.get()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_News_EditMyNews)
        controller.get().supportFragmentManager.fragmentFactory = fragments
        controller.create()
        controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, MyNewsFragment::class.java, null).commitNow()
        return controller.start().resume().visible()
    }

    /** Edit My News opened on a tab once its topics show, edited, and left, which saves the edit. */
    private fun editMyNews(tab: Int, edit: (FragmentActivity) -> Unit) =
        Program.launch(EditMyNewsActivity::class.java, Intent(app, EditMyNewsActivity::class.java)).use { screen ->
            screen.get().findViewById<ViewPager2>(R.id.edit_my_topics_view_pager).currentItem = tab
            assertTrue(Program.settle({ row(screen.get(), "Climate") != null }, 20000))
            edit(screen.get())
            screen.pause().stop()
        }

    private fun row(screen: FragmentActivity, topic: String) =
        screen.window.decorView.views().firstOrNull { it is TextView && it.isShown && it.text.toString() == topic }

    /** The button of the topic's row tapped. */
    private fun tap(screen: FragmentActivity, topic: String, button: Int) =
        generateSequence(row(screen, topic)) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(button) }.performClick()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            Program.startServer()
        }
    }
}
