/*
 * Shows the app's content screen under Robolectric. A fixed JSON feed is decoded and mapped to
 * Rubik content, then rendered in a ContentView inside an activity with the app theme, and laid
 * out at an exact size. The plugin map from plugins() reaches the view through ContentCellPlugins,
 * and a test can swap one entry to put in a plugin that fails. Clicks come back through the view's
 * plugin event stream, and tracking events come back through a recording TrackingService given
 * only to the carousel plugin. The tests then read the visible TextViews, click views found by
 * their text, and scroll a nested list.
 */
package uk.co.quarator.rubik.baseui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.content.chips.ChipList
import uk.co.quarator.chrysalis.content.promo.LargePromoCard
import uk.co.quarator.chrysalis.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.chrysalis.content.weather.WeatherPromoSummary
import uk.co.quarator.chrysalis.copyright.legacy.CopyrightCellPlugin
import uk.co.quarator.chrysalis.plugin.ChrysalisContentCardPlugin
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.CarouselCellPlugin
import uk.co.quarator.chrysalis.plugin.cell.chips.ChipsCellPlugin
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.ChrysalisHeadlineCellPlugin
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.util.ReadTimeProvider
import uk.co.quarator.chrysalis.plugin.cell.weather.WeatherCellPlugin
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.schema2rubik.SchemaToRubikTest
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.container.legacy.ContainerPlugin
import uk.co.quarator.rubik.content.Container
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalTextOnlyPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionLargePromo
import uk.co.quarator.rubik.content.link.TrackedEvent
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.hierarchicalcollection.HierarchicalCollectionCellPlugin
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.di.PluginBaseModule
import uk.co.quarator.rubik.plugin.ui.AndroidStringResolver
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.richtext.legacy.RichTextCellPlugin
import uk.co.quarator.android.media.player.MediaItem
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.rubik.content.MediaWithRichText
import uk.co.quarator.rubik.media_new.legacy.MediaCellPlugin
import uk.co.quarator.rubik.medianotification.MediaNotification
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.mediaplayer.SMPPlayRequestCreator
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * A served page mapped to Rubik content and shown in a ContentView, each item through the cell
 * plugin the core component maps its class to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentCellsTest {

    /**
     * Robolectric's application, which supplies resources and the Context that the plugins and the
     * player need.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val dimensions = PluginBaseModule.provideDimenResolver(context)
    /**
     * Events recorded by the stub service, in arrival order. Only the carousel test reads them.
     */
    private val tracked = mutableListOf<Event>()
    /**
     * A stub whose only effect is recording events; setEnabled is ignored.
     */
    private val trackingService = object : TrackingService {
        override fun setEnabled(enabled: Boolean) = Unit
        override fun track(event: Event) {
            tracked += event
        }
    }

    /**
     * Applies the app theme before super.onCreate, so the cells' views inflate against the app's
     * styles.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(bbc.mobile.news.v3.R.style.Theme_News_Discovery)
            super.onCreate(savedInstanceState)
        }
    }

    /** The core component's plugin map, for the content this part's cells show. */
    private fun plugins(): Map<Class<out Content>, Provider<CellPlugin>> {
        // Several keys share one Provider, so those content classes are drawn by the same kind of
        // plugin, and every get() builds a new plugin instance.
        val map = mutableMapOf<Class<out Content>, Provider<CellPlugin>>()
        val card = Provider<CellPlugin> { ChrysalisContentCardPlugin(dimensions, CurrentTime.System) }
        val hierarchical = Provider<CellPlugin> { HierarchicalCollectionCellPlugin(dimensions) }
        map[LargePromoCard::class.java] = card
        map[SmallHorizontalPromoCard::class.java] = card
        map[Headline::class.java] = Provider {
            ChrysalisHeadlineCellPlugin(GlideImageLoader(context), dimensions,
                ReadTimeProvider(AndroidStringResolver(context.resources)), ImageTransformer(context))
        }
        map[HierarchicalCollectionLargePromo::class.java] = hierarchical
        map[HierarchicalCollectionHorizontalPromo::class.java] = hierarchical
        map[HierarchicalCollectionHorizontalTextOnlyPromo::class.java] = hierarchical
        // ContainerPlugin is given this same map, so nested content is drawn with these plugins.
        // The lambda runs on get(), by which time every entry, the Container entry included, is in
        // place.
        map[Container::class.java] = Provider { ContainerPlugin(map, dimensions) }
        map[Text::class.java] = Provider { RichTextCellPlugin(dimensions) }
        map[ChipList::class.java] = Provider { ChipsCellPlugin(dimensions) }
        map[WeatherPromoSummary::class.java] = Provider { WeatherCellPlugin(dimensions) }
        map[Copyright::class.java] = Provider { CopyrightCellPlugin(AndroidStringResolver(context.resources)) }
        // The carousel plugin is the one that receives the recording tracking service.
        map[NoPaddingCarousel::class.java] = Provider { CarouselCellPlugin(GlideImageLoader(context), dimensions, CurrentTime.System, trackingService) }
        // Every get() builds a separate player chain through mediaPlayer().
        map[MediaWithRichText::class.java] = Provider { MediaCellPlugin(mediaPlayer()) }
        return map
    }

    /** The media player of the cells, over the one SMP the screen's SMPViewModel keeps. */
    private fun mediaPlayer(): SMPMediaPlayer {
        // One agent config is shared by the play request creator and the media selector
        // configuration, and its user agent is passed to the SMP builder.
        val agent = SmpAgentConfig(UserAgent("test", "1"))
        // A dynamic proxy whose handler returns null for every call, so calls on the statistics
        // provider do nothing.
        val noStatistics = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AVStatisticsProvider::class.java)) { _, _, _ -> null }
            as AVStatisticsProvider
        val statistics = object : AVStatisticsProviderFactory {
            override fun create(mediaItem: MediaItem) = noStatistics
        }
        // Built once here and captured by the SMPViewModel provider below, so every view model
        // made from this map shares this one SMP.
        val smp = SMPBuilder.create(context, agent.userAgent, noStatistics) { _, _ -> }.build()
        val notification = object : MediaNotification {
            override fun bind() = Unit
            override fun unbind() = Unit
        }
        // The factory's map holds only SMPViewModel, which is built lazily when the provider is
        // asked for it.
        val viewModels = mapOf<Class<out androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>(
            SMPViewModel::class.java to Provider { SMPViewModel(context, smp, notification, MediaPlayerOptions()) })
        return SMPMediaPlayer(
            SMPPlayRequestCreator(agent, statistics, MediaPlayerOptions(), context,
                RubikMediaSelectorConfigurationProvider(SecureMediaSelectorBaseUrl(), agent), ImageTransformer(context)),
            ViewModelFactory(viewModels)
        )
    }

    /**
     * With the defaults, a call uses the full plugin map and collects errors into a list that no
     * caller reads.
     */
    private fun show(
        content: List<Content>,
        plugins: Map<Class<out Content>, Provider<CellPlugin>> = plugins(),
        errors: MutableList<Throwable> = mutableListOf()
    ): ContentView {
        // setup() takes the activity through creation to resumed and visible before the view is
        // attached.
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val view = ContentView(activity)
        // The error listener is registered before the plugins are set and before render and
        // layout, so an error raised while cells are bound is not missed.
        view.setErrorListener { errors += it }
        activity.setContentView(view)
        view.setPlugins(ContentCellPlugins(plugins).delegatePlugins)
        view.render(content)
        // The view is measured and then laid out at exactly 1080 by 20000 pixels. A RecyclerView
        // only creates child views during layout and only for the space it has, so the tall height
        // gives the page's cells room to be created.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 20000)
        return view
    }

    private fun servedPage(): List<Content> {
        // ignoreUnknownKeys lets decoding skip feed fields that the schema does not model instead
        // of failing. The feed items are wrapped in a response whose type is ContentResponse and
        // whose name is "Storm".
        val schema = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }.decodeFromString(BaseResponse.serializer(),
            """{"type":"ContentResponse","metadata":{"name":"Storm","lastUpdated":1},"items":[${SchemaToRubikTest.FEED}]}""")
        // The cast holds because the wrapper's "type" field names ContentResponse.
        return (schema as ContentResponse).toEntity(context.resources, false).items
    }

    /**
     * Collects texts depth-first in child order. A view that is not VISIBLE drops its whole
     * subtree, so the texts of hidden cells are left out.
     */
    private fun View.shownTexts(): List<String> = when {
        !isVisible -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> emptyList()
    }

    /**
     * single() throws unless exactly one view matches, so the view that gets clicked is never
     * ambiguous.
     */
    private fun View.withText(text: String): View = findViewsWithText(text).single()

    /**
     * FIND_VIEWS_WITH_TEXT matches a case-insensitive substring of a view's text, so a longer text
     * that contains the query also counts as a match.
     */
    private fun View.findViewsWithText(text: String): List<View> =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun aServedPageShowsItsTextsThroughTheCellsOfItsContent() {
        val view = show(servedPage())
        val texts = view.shownTexts()

        // Each expected text is asserted on its own, with the full visible list in the message, so
        // a failure shows what was actually shown.
        listOf("Storm hits the coast", "3 min read", "Ann Reporter", "Weather correspondent", "Storm closes roads", "BREAKING",
            "Lead", "Second", "Third", "Roads are closed.", "Flooding", "Met Office", "Today", "Cardiff", "Sunny intervals",
            "20°", "12°", "Copyright © 2023", "Storm video").forEach { assertTrue("$it in $texts", it in texts) }
        // No cell shows a card of a style this app does not know.
        assertFalse(texts.any { it == "A new kind of card" })
        // The media cell holds the player's window.
        assertEquals(1, view.findViewById<ViewGroup>(bbc.mobile.news.v3.R.id.media_view_container).childCount)
    }

    @Test
    fun tapsOnCardsAndChipsReachTheScreenWithTheirLinks() {
        val content = servedPage()
        val view = show(content)
        val clicks = mutableListOf<PluginItemEvent.ItemClickEvent>()
        // Subscribed after show() and before the clicks, so only the two clicks below are
        // collected.
        view.onPluginEvent<PluginItemEvent.ItemClickEvent> { clicks += it }

        // The text view itself may have no click listener, so the loop climbs parents until it
        // reaches the view that handles the card's click.
        var card: View = view.withText("Storm closes roads")
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        view.withText("Met Office").performClick()

        // content[1] is the large promo card and content[7] is the chip list, which must hold
        // exactly one chip. The expected order, card then chip, matches the order of the clicks.
        assertEquals(listOf((content[1] as LargePromoCard).link, (content[7] as ChipList).chips.single().link), clicks.map { it.payload })
    }

    @Test
    fun aCarouselSendsItsTrackersWhenFirstScrolledAndAtItsEnd() {
        // The page must hold exactly one LargePromoCard, since single() below requires it.
        val promos = servedPage().filterIsInstance<LargePromoCard>()
        // Six copies of that promo give the carousel room to scroll before it reaches its end.
        // Each tracked event pairs a trigger name with the ati_v2 tracker whose "event" param the
        // assertions read.
        val carousel = NoPaddingCarousel(List(6) { promos.single() }, null, false, null, listOf(
            TrackedEvent("scroll_start", listOf(Tracker("ati_v2", mapOf("event" to "start")))),
            TrackedEvent("scroll_reached_end", listOf(Tracker("ati_v2", mapOf("event" to "end"))))
        ))
        // The casts assume the carousel's inner horizontal list is the second child of the first
        // cell's view.
        val list = ((show(listOf(carousel)) as RecyclerView).getChildAt(0) as ViewGroup).getChildAt(1) as RecyclerView

        // The first scroll sends only the start tracker.
        list.scrollBy(100, 0)
        assertEquals(listOf("start"), tracked.map { (it as Event.Action).payloads.single().params["event"] })
        // Scrolls after the first do not send start again. The 10000-pixel scroll reaches the end,
        // and the scroll after it adds no second end event.
        list.scrollBy(100, 0)
        list.scrollBy(10_000, 0)
        list.scrollBy(100, 0)
        assertEquals(listOf("start", "end"), tracked.map { (it as Event.Action).payloads.single().params["event"] })
    }

    @Test
    fun aCellThatCantBeShownIsReportedAndTheOthersStillShow() {
        val errors = mutableListOf<Throwable>()
        val broken = plugins() + (Copyright::class.java to Provider<CellPlugin> {
            object : CellPlugin {
                /**
                 * createView succeeds, so the failure comes only from bind.
                 */
                override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View = TextView(parent.context)
                override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) = throw IllegalStateException("no year")
            }
        })
        val view = show(servedPage(), broken, errors)

        // Exactly one error, carrying the bind's message, and the other cells still show their
        // text.
        assertEquals("no year", errors.single().message)
        assertTrue("Storm hits the coast" in view.shownTexts())
    }
}
