package uk.co.quarator.search

import android.app.Application
import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.search.network.SearchNetworkServiceImpl
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder
import uk.co.quarator.search.config.ConfigGateway
import uk.co.quarator.search.config.ConfigRepositoryImpl
import uk.co.quarator.search.config.data.RemoteConfigRetriever
import uk.co.quarator.search.config.data.SearchConfigStorage
import uk.co.quarator.search.config.data.TimeProvider
import uk.co.quarator.search.data.SearchRepositoryImpl
import uk.co.quarator.search.interactions.DefaultSearchActions
import uk.co.quarator.search.models.HostAppConfig
import uk.co.quarator.search.models.Product
import uk.co.quarator.search.monitoring.DefaultMonitoringGateway
import uk.co.quarator.search.remote.Request
import uk.co.quarator.search.remote.SearchGateway
import uk.co.quarator.search.stats.NullStatsGatewayAdapter
import uk.co.quarator.search.stats.StatsReporter
import uk.co.quarator.search.ui.ErrorReason
import uk.co.quarator.search.ui.SearchUiState
import uk.co.quarator.search.ui.SearchViewModel
import uk.co.quarator.search.utils.paginator.PaginationState

/**
 * The search library over a small search service on this machine: its config (kill switch, service
 * URL, cache lifetime) and its query answer, built from the query and the offset, reached through
 * the app's signed-in HTTP client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchServiceTest {

    private val titles = (1..30).map { "Rain story $it" } + "Sunshine story"
    private val queries = mutableListOf<String>()
    private var configRequests = 0
    private var alive = true
    private var cacheControl: String? = "max-age=300"
    private var failQueriesFrom = Int.MAX_VALUE
    private var now = Instant.parse("2024-05-01T10:00:00Z")
    private lateinit var server: HttpServer
    private lateinit var context: Context

    private val network by lazy { SearchNetworkServiceImpl(OkHttpClientBuilder(context, OkHttpClient()).build()) }
    private val gateway = object : SearchGateway, ConfigGateway {
        override suspend fun makeRequest(request: Request) = network.makeSearchRequest(request)
    }
    private val clock = object : TimeProvider {
        override fun nowUtc() = now
    }

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/fd/search-mobile-bff") { exchange ->
            configRequests++
            cacheControl?.let { exchange.responseHeaders.add("Cache-Control", it) }
            respond(exchange, 200, """{"data":{"isAlive":$alive,"serviceUrl":"${base()}/search","unused":1}}""")
        }
        server.createContext("/search") { exchange ->
            val params = exchange.requestURI.rawQuery.split('&').associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val offset = params.getValue("offset").toInt()
            queries += "${params["q"]}@$offset/${params["product"]}"
            if (offset >= failQueriesFrom) return@createContext respond(exchange, 500, "")
            val matches = titles.filter { it.contains(params.getValue("q"), ignoreCase = true) }
            val items = matches.drop(offset).take(12).joinToString(",") {
                """{"identifier":"${it.hashCode()}","title":"$it","url":"${base()}/news/${it.hashCode()}","image":{"url":null,"aspectRatio":1.5},"tracking":{"resourceId":"urn:${it.hashCode()}"}}"""
            }
            respond(exchange, 200, """{"data":{"metadata":{"offset":$offset,"totalResults":${matches.size},"query":"${params["q"]}","userCookieId":"cookie"},"items":[$items]}}""")
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun base() = "http://127.0.0.1:${server.address.port}"

    private fun respond(exchange: com.sun.net.httpserver.HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun configRepository() = ConfigRepositoryImpl(
        HostAppConfig(Product.NEWS, "${base()}/fd/search-mobile-bff"),
        RemoteConfigRetriever(gateway, DefaultMonitoringGateway(), clock, dispatcher = Dispatchers.Unconfined),
        SearchConfigStorage(context.getSharedPreferences("search_test", Context.MODE_PRIVATE)),
        CoroutineScope(Dispatchers.Unconfined),
        clock,
    )

    private fun viewModel(): SearchViewModel {
        val config = configRepository()
        return SearchViewModel(
            SearchRepositoryImpl(gateway, config, DefaultMonitoringGateway()),
            StatsReporter(NullStatsGatewayAdapter()),
            DefaultSearchActions(),
            config,
            Dispatchers.Unconfined,
        )
    }

    private fun SearchViewModel.search(text: String) {
        onSearchTextChange(text)
        onNewSearch()
    }

    private fun SearchViewModel.shown() = (uiState.value as SearchUiState.Results).results.map { it.title }

    @Test
    fun resultsComeAPageAtATimeUntilTheLast() {
        val viewModel = viewModel()
        viewModel.search("rain")
        assertEquals(titles.take(12), viewModel.shown())
        assertEquals(PaginationState.Idle, viewModel.paginatorState.value)

        viewModel.onPaginationSearch()
        viewModel.onPaginationSearch()
        assertEquals(titles.take(30), viewModel.shown())
        assertEquals(PaginationState.LastPage, viewModel.paginatorState.value)
        viewModel.onPaginationSearch()
        assertEquals(listOf("rain@0/news", "rain@12/news", "rain@24/news"), queries)

        // a new search starts again from the first page
        viewModel.search("sunshine")
        assertEquals(listOf("Sunshine story"), viewModel.shown())
        assertEquals(PaginationState.LastPage, viewModel.paginatorState.value)
    }

    @Test
    fun noMatchFailuresAndTheKillSwitchAreErrors() {
        val viewModel = viewModel()
        viewModel.search("snow")
        assertEquals(SearchUiState.Error(ErrorReason.NoResults), viewModel.uiState.value)

        // a later page's failure ends the paging and keeps what is shown; a first page's is an error
        failQueriesFrom = 12
        viewModel.search("rain")
        viewModel.onPaginationSearch()
        assertEquals(12, viewModel.shown().size)
        assertEquals(PaginationState.LastPage, viewModel.paginatorState.value)
        failQueriesFrom = 0
        viewModel.search("rain")
        assertEquals(SearchUiState.Error(ErrorReason.ServerFailure), viewModel.uiState.value)

        server.stop(0)
        viewModel.search("rain")
        assertEquals(SearchUiState.Error(ErrorReason.NoNetwork), viewModel.uiState.value)
    }

    @Test
    fun aDeadServiceStopsSearching() {
        alive = false
        val viewModel = viewModel()
        viewModel.setSearchActive(true)
        assertEquals(SearchUiState.Error(ErrorReason.KillSwitchEnabled), viewModel.uiState.value)
        viewModel.search("rain")
        assertEquals(SearchUiState.Error(ErrorReason.KillSwitchEnabled), viewModel.uiState.value)
        assertTrue(queries.isEmpty())
    }

    @Test
    fun theConfigIsKeptForItsMaxAgeWithinLimits() {
        val retriever = RemoteConfigRetriever(gateway, DefaultMonitoringGateway(), clock, dispatcher = Dispatchers.Unconfined)
        fun maxAge() = runBlocking { retriever.retrieve("${base()}/fd/search-mobile-bff").first().getOrThrow().maxAgeSeconds }
        assertEquals(300L, maxAge())
        cacheControl = "public, MAX-AGE=7200"
        assertEquals(3600L, maxAge())
        cacheControl = null
        assertEquals(60L, maxAge())

        cacheControl = "max-age=300"
        configRequests = 0
        val repository = configRepository()
        repository.refreshIfCacheExpired()
        repository.refreshIfCacheExpired()
        assertEquals(1, configRequests)
        assertEquals("${base()}/search", repository.getServiceUrl())
        // kept across starts, and fetched again once stale
        now = now.plusSeconds(299)
        configRepository().refreshIfCacheExpired()
        assertEquals(1, configRequests)
        now = now.plusSeconds(1)
        configRepository().refreshIfCacheExpired()
        assertEquals(2, configRequests)
    }
}
