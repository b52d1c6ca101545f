/*
 * Robolectric tests that build three legacy cell plugins on a themed frame parent. They read back
 * the visible texts in view order, then click and check which link reaches the shared event
 * subject. show creates the view for the content's runtime class and binds it to that subject, so
 * every click lands in the observer taps. texts walks the tree depth first, so each assertion
 * depends on the order of the cell's children as well as their wording.
 */
package uk.co.quarator.chrysalis.contentlist

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import bbc.mobile.news.v3.R
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner
import uk.co.quarator.chrysalis.content.cta.LinkButton
import uk.co.quarator.chrysalis.content.dailybriefing.DailyBriefing
import uk.co.quarator.chrysalis.content.span.TextList
import uk.co.quarator.chrysalis.core.di.CoreTestApp
import uk.co.quarator.chrysalis.cta.legacy.CtaCellPlugin
import uk.co.quarator.chrysalis.dailybriefing.legacy.DailyBriefingCellPlugin
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.di.PluginBaseModule

/**
 * The cells of lists, calls to action and the daily briefing: what each shows and where its taps
 * lead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyCellsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Cells are inflated against this themed context, so their layouts resolve attributes from
     * that style.
     */
    private val parent = FrameLayout(ContextThemeWrapper(app, R.style.Theme_News_EditMyNews))
    private val events = PublishSubject.create<PluginItemEvent>()
    /**
     * The observer subscribes once, at construction. JUnit builds a new instance per test, so
     * values() holds only the current test's events.
     */
    private val taps = events.test()
    private val dimens = PluginBaseModule.provideDimenResolver(app)

    /**
     * The click tests compare a freshly built link of the same path with the emitted payload, so
     * they pass only if Link equality goes by value.
     */
    private fun link(path: String) = Link(Destination("http://news.test/$path", SingleRendererPresentation(false)), emptyList())

    /**
     * bind gets the same events subject every time, which is how a click on any cell reaches taps.
     */
    private fun show(plugin: CellPlugin, content: Content): View =
        plugin.createView(parent, content.javaClass).also { plugin.bind(it, content, events) }

    /**
     * Only each TextView's own visibility is checked: a hidden TextView adds nothing, but a
     * visible one inside a hidden group is still counted.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isVisible) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun listsAreNumberedWhereOrderedAndBulletedWhereNot() {
        val items = listOf(Text("Rain", emptyList()), Text("Wind", emptyList()))
        // Ordered items are numbered from 1 in list order, each with the prefix "n. ".
        assertEquals(listOf("1. Rain", "2. Wind"), show(TextListCellPlugin(), TextList(items, TextList.Ordering.Ordered)).texts())
        // Unordered items all get the same bullet prefix, whatever their position.
        assertEquals(listOf("\u2022 Rain", "\u2022 Wind"), show(TextListCellPlugin(), TextList(items, TextList.Ordering.Unordered)).texts())
    }

    @Test
    fun aCallToActionShowsItsButtonsAndTheyLeadWhereTheirLinksGo() {
        val cell = show(CtaCellPlugin(dimens), CallToActionBanner("Tell us", listOf(LinkButton("Survey", link("survey")))))
        assertEquals(listOf("Tell us", "Survey"), cell.texts())
        // With a single LinkButton, the first button is "Survey".
        cell.findViewById<View>(R.id.first_button).performClick()
        // single() fails if the click emitted no event or more than one.
        assertEquals(link("survey"), (taps.values().single() as PluginItemEvent.ItemClickEvent).payload)
    }

    @Test
    fun theDailyBriefingLeadsToTheBriefing() {
        // The tracking service returns false, 0, "" or null for every call, so the cell can call
        // it without failing.
        val tracking = CoreTestApp.answering(TrackingService::class.java)
        val cell = show(DailyBriefingCellPlugin(dimens, tracking), DailyBriefing("Your briefing", "Five stories", link("briefing")))
        assertEquals(listOf("Your briefing", "Five stories"), cell.texts())
        // The click goes to the cell's root view, not to a child.
        cell.performClick()
        assertEquals(link("briefing"), (taps.values().single() as PluginItemEvent.ItemClickEvent).payload)
    }
}
