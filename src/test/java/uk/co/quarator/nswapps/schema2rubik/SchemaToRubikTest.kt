/*
 * Decodes ABL page JSON into a schema ContentResponse and maps it with toEntity into Rubik
 * content. The tests check which content class each item becomes and how links, trackers, spans,
 * media and weather values carry over. The JSON is assembled from companion helpers: link and
 * promo build fragments, FEED joins them into an item list, and page wraps that list with fixed
 * metadata and a page tracker. toEntity reads the application's resources, so a test's Robolectric
 * screen qualifiers change its layout choices, as the tablet test shows.
 */
package uk.co.quarator.nswapps.schema2rubik

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.content.chips.ChipList
import uk.co.quarator.chrysalis.content.promo.LargePromoCard
import uk.co.quarator.chrysalis.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.chrysalis.content.weather.WeatherIcon
import uk.co.quarator.chrysalis.content.weather.WeatherPromoSummary
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.UnrecognisedItemException
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity
import uk.co.quarator.rubik.content.Container
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.MediaWithRichText
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalTextOnlyPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionLargePromo
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.content.promo.UnsupportedPromoCard
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.span.BoldSpanRange
import uk.co.quarator.rubik.content.span.CrossheadSpanRange
import uk.co.quarator.rubik.content.span.Text

/**
 * An ABL page read from JSON and mapped by schema2rubik to the Rubik content the cells show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchemaToRubikTest {

    /**
     * Keys the schema classes do not declare are skipped, so the JSON may carry extra fields.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The cast holds because the wrapper always sets the type to ContentResponse.
     */
    private fun page(items: String) = json.decodeFromString(BaseResponse.serializer(),
        """{"type":"ContentResponse","metadata":{"name":"Storm","lastUpdated":1,"shareUrl":"http://example.test/storm"},
            "trackers":[{"type":"ati_v2","payload":{"name":"news.storm"}}],"items":[$items]}""") as ContentResponse

    /**
     * With failOnUnrecognised false, items the mapper cannot show are dropped; with true, they
     * throw.
     */
    private fun map(items: String, failOnUnrecognised: Boolean = false) =
        page(items).toEntity(RuntimeEnvironment.getApplication().resources, failOnUnrecognised)

    @Test
    fun pageItemsBecomeTheContentOfTheirKindWithLinksAndTrackers() {
        // FEED's eleven items give ten entries, and the HERO_PROMO_CARD promo is kept as an
        // UnsupportedPromoCard rather than dropped.
        val page = map(FEED)

        assertEquals("Storm", page.metadata.name)
        assertEquals("news.storm", page.trackers.single().payload["name"])
        // The quote has no Rubik cell and is left out.
        assertEquals(listOf(Headline::class, LargePromoCard::class, UnsupportedPromoCard::class, Container::class, Text::class,
            Text::class, MediaWithRichText::class, ChipList::class, WeatherPromoSummary::class, Copyright::class),
            page.items.map { it::class })

        val large = page.items[1] as LargePromoCard
        assertEquals("Storm closes roads", large.text)
        // The destination URI is the url of the link's single destination.
        assertEquals("http://example.test/storm", large.link.destination.uri)
        assertEquals(SingleRendererPresentation(canShare = true), large.link.destination.presentation)
        // Tracker values that are not set are dropped.
        assertEquals(listOf(Tracker("ati_v2", mapOf("action" to "click"))), large.link.payloads)
        // The schema's SpecificWidths sizing becomes SpecificWidthsMethod with the same token and
        // widths.
        assertEquals(SpecificWidthsMethod("{width}", listOf(240, 480)), large.image!!.source.sizingMethod)
        // Each badge object's style string is carried over as is.
        assertEquals(listOf("breaking"), large.badges.map { it.style })

        // A phone shows a hierarchical collection's first promo large and the others beside their
        // image, or as text when they have none.
        assertEquals(listOf(HierarchicalCollectionLargePromo::class, HierarchicalCollectionHorizontalPromo::class,
            HierarchicalCollectionHorizontalTextOnlyPromo::class), (page.items[3] as Container).items.map { it::class })

        // The bold span starting at 0 with length 5 covers "Roads".
        assertEquals(listOf(BoldSpanRange(0, 5)), (page.items[4] as Text).spanRanges)
        // The crosshead container had no spans, yet gets one crosshead span over all 8 characters
        // of "Flooding".
        assertEquals(listOf(CrossheadSpanRange(0, 8)), (page.items[5] as Text).spanRanges)
        val media = page.items[6] as MediaWithRichText
        // PT1M30S is 90 seconds, stored as 90_000 milliseconds.
        assertEquals(90_000L, media.media.source.durationMillis)
        // The caption comes from the metadata's caption field, not its title.
        assertEquals("Storm video", media.caption!!.content)
        val chip = (page.items[7] as ChipList).chips.single()
        // A WebPresentation whose contentSource is "external" maps to isExternal = true.
        assertEquals(WebPresentation(isExternal = true), chip.link.destination.presentation)
        // The icon string "sunny-intervals" maps to WeatherIcon.SunnyIntervals.
        assertEquals(WeatherIcon.SunnyIntervals, (page.items[8] as WeatherPromoSummary).forecast.icon)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletsLayTheOtherPromosOfAHierarchicalCollectionOutAsAGrid() {
        assertEquals(listOf(HierarchicalCollectionLargePromo::class, HierarchicalCollectionGridPromo::class,
            HierarchicalCollectionGridPromo::class), (map(FEED).items[3] as Container).items.map { it::class })
    }

    @Test
    fun unrecognisedValuesLeaveTheirItemOutOrFailThePageWhenAsked() {
        // A Media item of type podcast and a SectionHeader with no destinations cannot be mapped;
        // the TextContainer can.
        val items = """{"type":"Media","source":{"id":"p0pod","type":"podcast"}},
            {"type":"SectionHeader","text":"Nowhere","link":{"destinations":[]}},
            {"type":"TextContainer","containerType":"body","text":{"text":"Kept","spans":[]}}"""

        // With the default flag, both unmappable items are dropped and only the text remains.
        assertEquals(listOf("Kept"), map(items).items.map { (it as Text).content })
        assertTrue(runCatching { map(items, failOnUnrecognised = true) }.exceptionOrNull() is UnrecognisedItemException)
    }

    companion object {
        /**
         * Every link has one destination and an ati_v2 tracker whose payload holds a null value,
         * which the mapping drops.
         */
        private fun link(url: String, presentation: String = """{"type":"SingleRendererPresentation","canShare":true}""") =
            """{"destinations":[{"url":"$url","presentation":$presentation}],
                "trackers":[{"type":"ati_v2","payload":{"action":"click","unset":null}}]}"""

        /**
         * When image is false the whole image block is left out; the comma before it sits inside
         * the optional block, so the JSON stays valid either way.
         */
        private fun promo(text: String, style: String, image: Boolean = true) =
            """{"type":"StoryPromo","text":"$text","languageCode":"en-gb","style":"$style","updated":1700000000000,
                "badges":[{"style":"breaking"}],"link":${link("http://example.test/storm")}
                ${if (image) ""","image":{"source":{"url":"http://example.test/img/{width}/a.jpg","aspectRatio":1.78,
                    "sizingMethod":{"type":"SpecificWidths","widthToken":"{width}","widths":[240,480]}}}""" else ""}}"""

        /**
         * A comma-separated list of items rather than a full document; page() places it inside the
         * items array.
         */
        val FEED = """
            {"type":"Headline","text":"Storm hits the coast","readTimeMinutes":3,
             "byline":{"contributors":[{"name":"Ann Reporter","role":"Weather correspondent"}]}},
            ${promo("Storm closes roads", "LARGE_PROMO_CARD")},
            ${promo("A new kind of card", "HERO_PROMO_CARD")},
            {"type":"HierarchicalCollection","items":[${promo("Lead", "LARGE_PROMO_CARD")},
                ${promo("Second", "SMALL_HORIZONTAL_PROMO_CARD")}, ${promo("Third", "SMALL_HORIZONTAL_PROMO_CARD", image = false)}]},
            {"type":"TextContainer","containerType":"body",
             "text":{"text":"Roads are closed.","spans":[{"type":"EmphasisSpan","attribute":"bold","startIndex":0,"length":5}]}},
            {"type":"TextContainer","containerType":"crosshead","text":{"text":"Flooding"}},
            {"type":"Quote","text":"It was loud"},
            {"type":"Media","source":{"id":"p0storm","type":"video","duration":"PT1M30S"},
             "metadata":{"title":"Storm","caption":"Storm video"}},
            {"type":"ChipList","items":[{"title":"Met Office","link":${link("http://example.test/met",
                """{"type":"WebPresentation","contentSource":"external"}""")}}]},
            {"type":"WeatherPromoSummary","period":"Today","location":{"name":"Cardiff"},
             "forecast":{"description":"Sunny intervals","highCelsius":20,"lowCelsius":12,"icon":"sunny-intervals"}},
            {"type":"Copyright","lastUpdated":1700000000000}
        """
    }
}
