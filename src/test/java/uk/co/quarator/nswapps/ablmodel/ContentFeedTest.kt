/*
 * Runs a real HTTP server on the loopback interface and fills it with canned JSON bodies keyed by
 * request path. Each test then drives the colca repository against that server, so it goes through
 * fetching, caching, JSON decoding and the schema-to-business mapping. setUp starts the server
 * before building the repository, because url() reads the server's bound port on every fetch.
 * Tests share two things: the responses map, which they fill before fetching, and the hits
 * counter, which tells network requests apart from cache answers. One test skips the server and
 * decodes a menu envelope directly with the same Json instance.
 */
package uk.co.quarator.nswapps.ablmodel

import com.sun.net.httpserver.HttpServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Headline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ColdStateResponseData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.FablEnvelope
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicItemData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.UnrecognisedMenuItemData
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.StandardResponseMapper
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.UnrecognisedItemException

/**
 * A content feed served over HTTP, fetched by the colca network repository as the modules build it,
 * read by the schema classes and mapped to business items.
 */
class ContentFeedTest {

    /**
     * Keys that the schema classes do not declare are skipped instead of failing the decode; an
     * unknown item type still fails, as unknownItemTypeIsADecodingError shows.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Canned replies keyed by the request URI's string form, path plus query, e.g.
     * "/fd/abl?page=home"; a key with no entry is answered with 404 and an empty body.
     */
    private val responses = mutableMapOf<String, Pair<Int, String>>()
    /**
     * Counts every request that reaches the server, so a test can tell whether the repository went
     * to the network or answered from its cache.
     */
    private val hits = AtomicInteger()
    private lateinit var server: HttpServer
    private lateinit var repository: Repository<String, FetchOptions, BaseResponse>

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port and backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            hits.incrementAndGet()
            // The lookup key includes the query string, so "/fd/abl?page=home" and
            // "/fd/abl?page=down" get different replies.
            val (code, body) = responses[exchange.requestURI.toString()] ?: (404 to "")
            val bytes = body.toByteArray()
            // A length of -1 tells the server there is no body; otherwise the exact byte count is
            // sent as a fixed length, so the 404 fallback sends no body at all.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the response body stream completes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Each fetched body is decoded as a BaseResponse, so the repository yields schema objects
        // and a decoding failure becomes the fetch's error.
        repository = RepositoryBuilder(
            OkHttpNetworkSource(okhttp = OkHttpClient(), logOnMainThreadCheck = LogIfOnMainThreadCheck()),
            deserialiser = Repository.Deserialiser { json.decodeFromString(BaseResponse.serializer(), it.readText()) }
        ).build()
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * The host is the loopback address the server was bound to, with the port chosen when it was
     * created.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * blockingFirst waits for the first emitted value; the default options come from an
     * unconfigured builder.
     */
    private fun fetch(path: String, options: FetchOptions = FetchOptions.Builder().createFetchOptions()) =
        repository.fetch(url(path), options).blockingFirst()

    @Test
    fun feedIsReadAndMappedToBusinessItems() {
        responses["/fd/abl?page=home"] = 200 to FEED
        // false asks the mapper to drop items it cannot map rather than throw.
        val response = StandardResponseMapper.map(fetch("/fd/abl?page=home"), false) as ContentResponse

        assertEquals("Home", response.metadata.name)
        assertEquals("news.home", response.trackers.single().payload["name"])
        // The introduction container has no business form and is left out.
        assertEquals(listOf(Headline::class, SimpleCollection::class, TextContainer::class, Media::class, Copyright::class), response.items.map { it::class })
        val promo = (response.items[1] as SimpleCollection).items.single()
        assertEquals("Storm closes roads", promo.text)
        assertEquals(StoryPromo.Style.SMALL_HORIZONTAL_PROMO_CARD, promo.style)
        assertEquals("http://example.test/fd/abl?page=storm", promo.link.url)
        assertEquals(SingleRendererPresentation(canShare = true), promo.link.presentation)
        assertEquals("article-click", promo.link.trackers.single().payload["action_name"])
        // The sizing method keeps the {width} token and the two widths exactly as the JSON gives
        // them.
        assertEquals(ImageSizingMethod.SpecificWidths("{width}", listOf(240, 480)), promo.image!!.source.sizingMethod)
        val body = response.items[2] as TextContainer
        assertEquals(TextContainer.ContainerType.BODY, body.containerType)
        // The JSON span with attribute "bold", start 0 and length 5 covers "Roads" and becomes a
        // Bold span with the same range.
        assertEquals(listOf(Text.Span.Bold(0, 5)), body.text.spans)
        val media = response.items[3] as Media
        assertEquals(MediaSource.Type.VIDEO, media.source.type)
        // The ISO 8601 duration PT1M30S is one minute and thirty seconds, i.e. 90 seconds.
        assertEquals(90.seconds, media.source.duration)
        // The year is read from the first four characters of the instant's text form, which begin
        // with the year.
        assertEquals(2023, (response.items[4] as Copyright).year.toString().take(4).toInt())
    }

    @Test
    fun unrecognisedItemsFailTheResponseWhenAsked() {
        responses["/fd/abl?page=home"] = 200 to FEED
        // The same feed that mapped cleanly with false throws once the flag is true, because the
        // item dropped in the previous test now fails the whole response.
        val schema = fetch("/fd/abl?page=home")
        assertThrowsUnrecognised { StandardResponseMapper.map(schema, true) }
    }

    @Test
    fun resolverResponseGivesTheResolvedLinkAndFailsWithoutDestination() {
        responses["/fd/abl?resolve=1"] = 200 to """{"type":"ResolverResponse","resolvedLink":{"destinations":[
            {"url":"http://example.test/fd/abl?page=storm","presentation":{"type":"WebPresentation","contentSource":"external"}}]}}"""
        // A resolver response whose destinations list is empty has no link to give.
        responses["/fd/abl?resolve=2"] = 200 to """{"type":"ResolverResponse","resolvedLink":{"destinations":[]}}"""

        val resolved = StandardResponseMapper.map(fetch("/fd/abl?resolve=1"), false) as ResolverResponse
        assertEquals("http://example.test/fd/abl?page=storm", resolved.resolvedLink.url)
        // This fails even with the flag false, so a missing destination is never treated as a
        // droppable item.
        assertThrowsUnrecognised { StandardResponseMapper.map(fetch("/fd/abl?resolve=2"), false) }
    }

    @Test
    fun unknownItemTypeIsADecodingError() {
        // SomethingNew is not a known item type, so decoding fails inside the repository's
        // deserialiser.
        responses["/fd/abl?page=new"] = 200 to """{"type":"ContentResponse","metadata":{"name":"New","lastUpdated":1},
            "items":[{"type":"SomethingNew","text":"?"}]}"""
        // test() subscribes without blocking, and awaitDone caps the wait at five seconds so a
        // stalled fetch fails the test instead of hanging it.
        repository.fetch(url("/fd/abl?page=new"), FetchOptions.Builder().createFetchOptions()).test()
            .awaitDone(5, TimeUnit.SECONDS)
            .assertError(SerializationException::class.java)
    }

    @Test
    fun freshResponsesComeFromTheCacheAndFailuresAreNotCached() {
        responses["/fd/abl?page=home"] = 200 to FEED
        // With a one-minute fresh lifetime, a repeat fetch within the minute is answered from the
        // cache.
        val cached = FetchOptions.Builder().setFreshLifetimeMs(1, TimeUnit.MINUTES).setStaleLifetimeMs(1, TimeUnit.MINUTES).createFetchOptions()
        val first = fetch("/fd/abl?page=home", cached)
        // === checks identity: the second call returns the very object decoded the first time, and
        // hits stays at 1.
        assertTrue(first === fetch("/fd/abl?page=home", cached))
        assertEquals(1, hits.get())

        responses["/fd/abl?page=down"] = 500 to "down"
        // Both fetches of the failing page reach the server (1 earlier hit + 2 here = 3), so a 500
        // reply is not kept in the cache.
        repeat(2) {
            repository.fetch(url("/fd/abl?page=down"), cached).test()
                .awaitDone(5, TimeUnit.SECONDS)
                .assertError { it is IOException && it.message!!.contains("500") }
        }
        assertEquals(3, hits.get())
    }

    @Test
    fun aStaleResponseIsServedWhenItsBackgroundRefreshFails() {
        // Collects errors that reach RxJava's global handler, such as errors with no subscriber
        // left to receive them.
        val errors = mutableListOf<Throwable>()
        val handler = RxJavaPlugins.getErrorHandler()
        RxJavaPlugins.setErrorHandler { errors += it }
        // Work scheduled on the IO scheduler now runs on the calling thread, so the background
        // refresh has finished before the assertions run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            responses["/fd/abl?page=home"] = 200 to FEED
            // Only a stale lifetime is set, so on the second fetch the cached response is no
            // longer fresh but can still be served while a refresh runs.
            val stale = FetchOptions.Builder().setStaleLifetimeMs(1, TimeUnit.MINUTES).createFetchOptions()
            val first = fetch("/fd/abl?page=home", stale)
            responses["/fd/abl?page=home"] = 500 to "down"
            // The stale object is returned even though the refresh got a 500, and the server saw
            // two requests: the first fetch and the refresh.
            assertTrue(first === fetch("/fd/abl?page=home", stale))
            assertEquals(2, hits.get())
            // The failed refresh must not surface through the global error handler.
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Restoring the previous handler and clearing the scheduler hook keeps these global
            // RxJava settings from leaking into other tests.
            RxJavaPlugins.setErrorHandler(handler)
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    @Test
    fun unknownMenuEntriesAreReadAsUnrecognised() {
        // Decoded directly with the shared Json instance; no server or repository is involved.
        val menu = json.decodeFromString(
            FablEnvelope.serializer(ColdStateResponseData.serializer()),
            """{"data":{"items":[{"type":"TopicItemData","title":"Climate","link":{"destinations":[
                {"url":"http://example.test/topics/climate","presentation":{"type":"SingleRendererPresentation","canShare":false}}]}},
                {"type":"Carousel"}]}}"""
        )
        assertEquals("Climate", (menu.data.items[0] as TopicItemData).title)
        // An unknown menu entry type decodes to UnrecognisedMenuItemData holding its type name,
        // whereas an unknown content item type fails decoding.
        assertEquals(UnrecognisedMenuItemData("Carousel"), menu.data.items[1])
    }

    private fun assertThrowsUnrecognised(block: () -> Unit) {
        // The check fails both when nothing is thrown, since null is not an
        // UnrecognisedItemException, and when another exception type is thrown.
        assertTrue(runCatching(block).exceptionOrNull() is UnrecognisedItemException)
    }

    companion object {
        /**
         * Times are epoch milliseconds, the image URL keeps its {width} placeholder, and the
         * introduction container is the item the business mapping leaves out.
         */
        private val FEED = """
            {"type":"ContentResponse",
             "metadata":{"name":"Home","lastUpdated":1700000000000,"shareUrl":"http://example.test/news"},
             "trackers":[{"type":"ati_v2","payload":{"name":"news.home"}}],
             "items":[
              {"type":"Headline","text":"Morning briefing"},
              {"type":"SimpleCollection","items":[
               {"text":"Storm closes roads","languageCode":"en-gb","style":"SMALL_HORIZONTAL_PROMO_CARD","updated":1700000000000,
                "link":{"destinations":[{"url":"http://example.test/fd/abl?page=storm",
                        "presentation":{"type":"SingleRendererPresentation","canShare":true}}],
                        "trackers":[{"type":"optimizely_v1","payload":{"action_name":"article-click"}}]},
                "image":{"source":{"url":"http://example.test/img/{width}/storm.jpg","aspectRatio":1.78,
                         "sizingMethod":{"type":"SpecificWidths","widthToken":"{width}","widths":[240,480]}}}}]},
              {"type":"TextContainer","containerType":"body",
               "text":{"text":"Roads are closed.","spans":[{"type":"EmphasisSpan","attribute":"bold","startIndex":0,"length":5}]}},
              {"type":"TextContainer","containerType":"introduction","text":{"text":"An introduction"}},
              {"type":"Media","source":{"id":"p0storm","type":"video","duration":"PT1M30S"},"metadata":{"title":"Storm video"}},
              {"type":"Copyright","lastUpdated":1700000000000}
             ]}
        """.trimIndent()
    }
}
