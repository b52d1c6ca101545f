/*
 * Maps business content items to AppCore renderer data with ModelToAppCoreMapper and checks the
 * result both as data and as a Compose screen rendered under Robolectric. A sample page holds one
 * item of each kind and goes through three steps: it is mapped, wrapped in a fixed UI state holder
 * and drawn with the news renderer. That renderer's interaction callback records the events the
 * test asserts, and a stub player factory lets media items map without playback. The other tests
 * call the mapper directly and check which items are dropped or replaced, how text spans are
 * converted, which error titles are chosen and how collection top spacing depends on the item
 * before it.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import java.io.IOException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.android.media.player.MediaItem
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.appcore.renderer.ComposeCheck
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.component.headline.datatypes.HeadlineData
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIState
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType
import uk.co.quarator.appcore.renderer.integrations.ui.AppCoreScreen
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.articlePageTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.LinkSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.TopSpacingAdjustable
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer
import uk.co.quarator.appcore.renderer.shared.mediaplayer.PlayerState
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Byline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Contributor
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Headline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Quote
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Timestamp
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.WeatherPromoSummary
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link as ModelLink

/**
 * The very tall screen qualifier keeps the whole sample page within one screen height, so the text
 * search can see every item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h9000dp")
class AppCoreMappingTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each created player reports Stopped and ignores every call, so a Media item can be mapped
     * and drawn without loading anything.
     */
    private val players = object : MediaPlayerFactory {
        override fun createMediaPlayer(context: Context, mediaItem: MediaItem, mediaPlayerOptions: MediaPlayerOptions, onError: ((String) -> Unit)?) =
            object : MediaPlayer {
                override val playerState = PlayerState.Stopped
                override fun load(mediaContainer: ViewGroup, onPlaybackStopped: () -> Unit) = Unit
                override fun play() = Unit
                override fun stop() = Unit
                override fun unload() = Unit
            }
    }
    private val mapper = ModelToAppCoreMapper(context, players)

    /**
     * The URL is derived from the id, so link("topic") ends in /topic, and every link uses a
     * shareable single-renderer presentation.
     */
    private fun link(id: String) = ModelLink(id, "https://example.test/$id", SingleRendererPresentation(canShare = true))
    /**
     * A file URL, so drawing the image makes no network request; the sizing method carries the
     * {width} token with widths 240 and 480 and a 16:9 aspect ratio.
     */
    private val image = Image(Image.Source("file:///none/{width}.jpg", ImageSizingMethod.SpecificWidths("{width}", listOf(240, 480)), 16f / 9), null, null)
    /**
     * Each promo's link id and summary are derived from its text, so a promo can be found on
     * screen by its text alone.
     */
    private fun promo(text: String, style: StoryPromo.Style? = null) =
        StoryPromo(text, link(text), "$text summary", null, image, null, style, "en-GB", null)

    /**
     * The Quote is the one item expected to show nothing on screen; every other entry contributes
     * a text that the first test looks for.
     */
    private val page = listOf(
        Billboard(listOf(promo("Billboard story"))),
        CollectionHeader("Top stories", "Latest", link("top")),
        HierarchicalCollection(listOf(promo("Collection lead"), promo("Collection second"), promo("Collection third"))),
        Carousel(listOf(promo("Portrait one", StoryPromo.Style.PORTRAIT_PROMO_CARD), promo("Portrait two", StoryPromo.Style.PORTRAIT_PROMO_CARD)), emptyList()),
        Headline("Story headline"),
        Byline(listOf(Contributor("Jane Writer", "Editor", null, null, null))),
        Timestamp(Instant.parse("2024-03-12T12:00:00Z"), Instant.parse("2024-03-13T12:00:00Z")),
        TextContainer(Text("Body paragraph", emptyList()), TextContainer.ContainerType.BODY),
        ContentList(listOf(Text("First point", emptyList())), ContentList.Ordering.UNORDERED),
        ImageContainer(image.copy(metadata = Image.Metadata("Alt", "Image caption", null, null))),
        Media(MediaSource("p0", MediaSource.Type.VIDEO, 90.seconds), image, MediaMetadata("Clip", null, null, "Video caption", null)),
        TopicContainer("Topic tag", link("topic")),
        CallToActionBanner("Banner title", "Banner subtitle", listOf(LinkButton("Act now", link("act")))),
        WeatherPromoSummary("Today", WeatherPromoSummary.Location("Leeds", false), WeatherPromoSummary.Forecast("Sunny", 20, 10, "3", false)),
        Quote("An unsupported quote", null),
        Copyright(Instant.parse("2024-06-01T00:00:00Z")),
    )

    /**
     * Serves a fixed Loaded state and ignores events, because the renderer's own callback records
     * them.
     */
    private class Holder(content: List<Content>) : AppCoreScreenUIStateHolder {
        override val uiState = MutableStateFlow(AppCoreScreenUIState(false, ScreenContentType.Loaded(content)))
        override fun onEvent(event: InteractionEvent) = Unit
        override fun scrollToTop() = Unit
        override fun resetScrollToTopFlag() = Unit
    }

    @Test
    fun aMappedPageRendersEachKindInTheNewsThemeAndTapsOpenTheirLinks() {
        val events = mutableListOf<InteractionEvent>()
        // Every interaction event the renderer raises is appended to events, and the click check
        // reads the last one.
        val renderer = NewsRendererFactory(articlePageTheme).renderer { events += it }
        val screen = ComposeCheck { renderer.appCoreTheme.Apply { AppCoreScreen(Holder(mapper.map(page)), renderer) } }
        // Lets the composition settle before any text is read.
        screen.idle(1_000)

        val texts = screen.texts()
        // Texts are matched by prefix, since a node's text can run on past the expected words, and
        // the failure message lists every text found; "20°" is the forecast's high temperature.
        listOf(
            "Billboard story", "Top stories", "Collection lead", "Collection second", "Collection third", "Portrait one", "Portrait two", "Story headline",
            "Jane Writer", "12 March 2024", "Updated 13 March 2024", "Body paragraph", "First point", "Image caption", "Video caption",
            "Topic tag", "Banner title", "Act now", "Leeds", "20°", "Copyright 2024",
        ).forEach { expected -> assertTrue("$expected in $texts", texts.any { it.startsWith(expected) }) }
        // No rendered text may contain the Quote's words, so the unsupported item is dropped
        // rather than shown as a placeholder.
        assertTrue(texts.none { "unsupported" in it })

        val topicLayout = mutableListOf<TextLayoutResult>()
        // Running this semantics action fills the list with the node's text layout, which exposes
        // the style the theme applied.
        screen.node("Topic tag").config[SemanticsActions.GetTextLayoutResult].action!!.invoke(topicLayout)
        // The colour is read from the laid-out text style, so it reflects what the news theme
        // actually applied.
        assertEquals(Color(0xFFB80000), topicLayout.single().layoutInput.style.color)

        screen.click("Topic tag")
        // The event carries a Link with one Payload, named after the presentation class and
        // holding the model link itself.
        assertEquals(OpenLinkEvent(Link(listOf(Payload("SingleRendererPresentation", link("topic"))))), events.last())
    }

    @Test
    fun unsupportedItemsMapToNothingOrFailTheMappingWhenAsked() {
        // Each of these should map to nothing: a Quote, an empty ChipList, a promo outside any
        // collection, an empty Billboard and a Carousel that includes large promo cards.
        val unsupported = listOf(Quote("Quote", null), ChipList(emptyList()), promo("Loose promo"), Billboard(emptyList()),
            Carousel(listOf(promo("Large", StoryPromo.Style.LARGE_PROMO_CARD), promo("Large too", StoryPromo.Style.LARGE_PROMO_CARD),
                promo("Portrait", StoryPromo.Style.PORTRAIT_PROMO_CARD)), emptyList()))
        // Only the trailing Headline survives, so the output has exactly one entry.
        assertEquals(listOf("Kept"), mapper.map(unsupported + Headline("Kept")).map { (it as HeadlineData).text })

        val failed = runCatching { mapper.map(listOf(Billboard(emptyList())), failOnUnrecognisedItems = true) }
        // Compared by equals against ModelToAppCoreMappingException itself, so the mapper throws
        // that single object.
        assertEquals(ModelToAppCoreMappingException, failed.exceptionOrNull())

        // With replaceNotSupportedWithTextData set, an item the mapper cannot show becomes a text
        // placeholder instead of disappearing.
        val placeholder = MappingContext(context, replaceNotSupportedWithTextData = true, mediaPlayerFactory = players)
            .contentItemMapper().map(Billboard(emptyList()), true, false, false, null).single() as TextData
        assertEquals("Not supported - Billboard", placeholder.displayText)
        // The crosshead span covers the first 15 characters, "Not supported -", and leaves the
        // item's type name after it plain.
        assertEquals(listOf(CrossheadSpanRange(0, 15)), placeholder.spanRanges)

        // An IOException picks the no-connection title, while null falls back to the general one.
        assertEquals("No connection", mapper.createErrorData(IOException()).title)
        assertEquals("Something went wrong", mapper.createErrorData(null).title)
    }

    @Test
    fun textSpansAndPositionsFollowTheItems() {
        // In "Bold it link", bold covers "Bold" (0, 4), italic covers "it" (5, 2) and the link
        // covers "link" (8, 4).
        val spans = listOf(Text.Span.Bold(0, 4), Text.Span.Italic(5, 2), Text.Span.LinkSpan(link("more"), 8, 4))
        val mapped = mapper.map(listOf(
            TextContainer(Text("Bold it link", spans), TextContainer.ContainerType.BODY),
            TextContainer(Text("Crosshead", spans), TextContainer.ContainerType.CROSSHEAD),
            CollectionHeader("Header", null, null),
            HierarchicalCollection(listOf(promo("One"), promo("Two"), promo("Three"))),
        ))
        val moreLink = Link(listOf(Payload("SingleRendererPresentation", link("more"))))
        // Body text keeps bold as a crosshead span and the link as a link span, and the italic
        // range produces no span.
        assertEquals(listOf(CrossheadSpanRange(0, 4), LinkSpanRange(8, 4, moreLink)), (mapped[0] as TextData).spanRanges)
        // A crosshead container ignores its own spans and gets one crosshead span over the whole
        // text; "Crosshead" is 9 characters.
        assertEquals(listOf(CrossheadSpanRange(0, 9)), (mapped[1] as TextData).spanRanges)
        // Index 3 relies on each of the four items mapping to exactly one entry; a collection
        // right after a collection header gets no extra top spacing.
        assertEquals(TopSpacingAdjustable.None, (mapped[3] as PromoCollectionData).topSpacing)
        // A collection with no item before it gets the doubled theme spacing instead, even when it
        // has no promos.
        assertEquals(TopSpacingAdjustable.DoubledTheme, (mapper.map(listOf(HierarchicalCollection(emptyList()))).single() as PromoCollectionData).topSpacing)
    }
}
