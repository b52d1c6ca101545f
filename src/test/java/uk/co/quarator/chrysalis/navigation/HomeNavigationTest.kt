/*
 * Checks where taps on home-screen links lead. It builds a NavController on the bottom navigation
 * graph with a no-op fragment navigator plus the app's web and share navigators. It then feeds the
 * controller the NavDirections that each feature's DirectionsMapper builds from a Link.
 * Destinations backed by activities show up as Intents recorded by Robolectric's shadow
 * application, read through nextStarted. Destinations inside the graph show up as the controller's
 * current destination and back-stack arguments. Each test picks a start graph and a mapper,
 * follows links in order and checks the result after each one.
 */
package uk.co.quarator.chrysalis.navigation

import android.app.Application
import android.content.Intent
import android.view.MenuInflater
import android.widget.PopupMenu
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import bbc.mobile.news.v3.R
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesNavigationModule
import uk.co.quarator.chrysalis.index.di.IndexNavigationModule
import uk.co.quarator.chrysalis.navigation.destination.ShareNavigator
import uk.co.quarator.chrysalis.search.di.SearchNavigationModule
import uk.co.quarator.chrysalis.navigation.destination.WebNavigator
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.MultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.WebPresentation

/**
 * Where a tapped link leads from the home screen's tabs and pages: the screens' directions mapped
 * from the link's presentation, followed in the home screen's navigation graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeNavigationTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Fragment destinations stay on the back stack, as the fragment navigator keeps them. */
    @Navigator.Name("fragment")
    private class FragmentStandIn : Navigator<NavDestination>() {
        // Registered under the name fragment, it serves every fragment destination of the graph,
        // and the base Navigator's default navigation creates no fragment. So the test needs no
        // activity or fragment manager.
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Navigators are added before setGraph, because inflating the graph looks up a navigator for
     * each destination type; web and share destinations use the app's own navigators.
     */
    private fun homeGraph(startAt: Int): NavController = NavController(app).apply {
        navigatorProvider.addNavigator(FragmentStandIn())
        navigatorProvider.addNavigator(WebNavigator(app))
        navigatorProvider.addNavigator(ShareNavigator(app))
        setGraph(R.xml.bottom_nav_graph) // the graph as aapt v1 holds it (R.navigation names the same id)
        // Navigating to a nested graph's id lands on that graph's start destination, so later
        // directions resolve from inside the chosen tab.
        navigate(startAt)
    }

    /**
     * Uses the url as both string fields of the Link and attaches one tap tracker.
     */
    private fun link(url: String, presentation: Presentation) =
        Link(url, url, presentation, listOf(Tracker("ati_v2", mapOf("action_name" to "tap"))))

    /**
     * The !! makes a link the mapper cannot map fail the test with a NullPointerException; the
     * second argument of mapBusinessLayerLink is always null here.
     */
    private fun NavController.follow(mapper: DirectionsMapper, link: Link) =
        navigate(mapper.mapBusinessLayerLink(link, null)!!.navDirections)

    /**
     * Removes and returns the oldest started intent not yet read, or null when none was started,
     * so each check sees the activity started by the follow just before it.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun linksOnTheTopStoriesTabOpenArticlesIndexesAndWebPagesInTheirScreens() {
        val mapper = TopStoriesNavigationModule.providesTopStoriesDestinationMapper()
        val nav = homeGraph(R.id.top_stories_graph)

        // canShare true maps the link to an article: ArticleActivity with the url as a one-element
        // content_ids array. The next link, with canShare false, becomes an index with a single
        // content_id.
        nav.follow(mapper, link("http://localhost/news/1", SingleRendererPresentation(canShare = true)))
        nextStarted().let {
            assertEquals("uk.co.quarator.chrysalis.article.ui.ArticleActivity", it.component!!.className)
            assertArrayEquals(arrayOf("http://localhost/news/1"), it.getStringArrayExtra("content_ids"))
        }

        nav.follow(mapper, link("http://localhost/topics/science", SingleRendererPresentation(canShare = false)))
        nextStarted().let {
            assertEquals("uk.co.quarator.chrysalis.index.ui.IndexActivity", it.component!!.className)
            assertEquals("http://localhost/topics/science", it.getStringExtra("content_id"))
        }

        // An external web presentation leaves the app through ACTION_VIEW carrying the url as
        // data.
        nav.follow(mapper, link("http://example.test/page", WebPresentation("external")))
        nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("http://example.test/page", it.dataString)
        }

        // a story of a group opens in the group, at its own place; a url outside the group at the first
        val group = listOf("a", "b", "c").map { link("http://localhost/news/$it", SingleRendererPresentation(true)) }
        // In the group a, b, c the url of b sits at index 1, so focused_index is 1, and -1 as the
        // default makes a missing extra fail. The url d is not in the group, so the focus is 0
        // while content_ids still carries all three.
        nav.follow(mapper, link("http://localhost/news/b", MultipleRendererPresentation(true, group)))
        assertEquals(1, nextStarted().getIntExtra("focused_index", -1))
        nav.follow(mapper, link("http://localhost/news/d", MultipleRendererPresentation(true, group)))
        nextStarted().let {
            assertEquals(3, it.getStringArrayExtra("content_ids")!!.size)
            assertEquals(0, it.getIntExtra("focused_index", -1))
        }
        // and a group that may not be shared leads nowhere
        assertNull(mapper.mapBusinessLayerLink(link("http://localhost/news/b", MultipleRendererPresentation(false, group)), null))
    }

    @Test
    fun withThePersistentBottomNavigationIndexesAndPlainWebPagesOpenInsideIt() {
        // With PERSISTENT, an index and an internal web page become fragment destinations of the
        // current graph, and their arguments are read back from the back-stack entry.
        val persistent = IndexNavigationModule.providesDestinationMapper(BottomNavContext.PERSISTENT)
        val nav = homeGraph(R.id.indexGraph)

        nav.follow(persistent, link("http://localhost/topics/science", SingleRendererPresentation(canShare = false)))
        assertEquals(R.id.indexFragment, nav.currentDestination!!.id)
        assertEquals("http://localhost/topics/science", nav.currentBackStackEntry!!.arguments!!.getString("content_id"))

        nav.follow(persistent, link("http://localhost/page", WebPresentation("internal")))
        assertEquals(R.id.webFragment, nav.currentDestination!!.id)
        assertEquals("http://localhost/page", nav.currentBackStackEntry!!.arguments!!.getString("url"))
        // Neither link started an activity.
        assertNull(shadowOf(app).nextStartedActivity)

        // without it, the same index opens in its own screen
        val own = IndexNavigationModule.providesDestinationMapper(BottomNavContext.NON_PERSISTENT)
        // The same controller is reused and only the mapper changes: NON_PERSISTENT turns the same
        // index link into an IndexActivity intent.
        nav.follow(own, link("http://localhost/topics/science", SingleRendererPresentation(canShare = false)))
        assertEquals("uk.co.quarator.chrysalis.index.ui.IndexActivity", nextStarted().component!!.className)
        // and search's web pages, as the search screen of its own holds no browser, the device's
        nav.navigate(R.id.search_graph)
        nav.follow(SearchNavigationModule.provideDirectionMapper(BottomNavContext.NON_PERSISTENT), link("http://localhost/page", WebPresentation("internal")))
        assertEquals("http://localhost/page", nextStarted().dataString)
    }

    @Test
    fun eachBottomNavigationTabIsANestedGraphOfTheHomeGraph() {
        // Every item of the bottom navigation menu must name, by its item id, a node of the home
        // graph that is itself a NavGraph; the item's title labels any failing assertion.
        val graph = homeGraph(R.id.top_stories_graph).graph
        val menu = PopupMenu(app, null).menu
        MenuInflater(app).inflate(R.menu.bottom_nav_menu, menu)
        // Guards against an empty menu, which would let the loop below pass without checking
        // anything.
        assertTrue(menu.size() > 0)
        for (i in 0 until menu.size()) {
            val tab = graph.findNode(menu.getItem(i).itemId)
            assertTrue("${menu.getItem(i).title}", tab is NavGraph)
        }
        // Top stories is the home graph's start destination.
        assertEquals(R.id.top_stories_graph, graph.startDestinationId)
    }
}
