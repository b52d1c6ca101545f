/*
 * Exercises search against an in-process HTTP server with contexts for article search, the
 * search-mobile-bff config and its query endpoint, the link resolver and the cold-state topics
 * feed. setUp starts the server on a free loopback port and wires the app's SearchViewModel from
 * the search and resolver modules over an app config whose URLs point at it. The library's config
 * repository and view model are built per test, on gateways built over that view model. The
 * handlers read volatile fields that tests flip to fail requests, report the service dead or
 * change cache headers, and record queries and config requests. awaitMain turns Robolectric's main
 * looper while answers arrive on other threads.
 */
package uk.co.quarator.chrysalis.search

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.R
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProviderImpl
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.chrysalis.search.di.IntegratedSearchNavigationModule
import uk.co.quarator.chrysalis.search.di.SearchModule
import uk.co.quarator.chrysalis.search.di.SearchNavigationModule
import uk.co.quarator.news.app.NewsAppsInfo
import uk.co.quarator.search.models.ResultClickData
import uk.co.quarator.chrysalis.search.model.SearchResultCellViewModel
import uk.co.quarator.chrysalis.search.model.ViewContract
import uk.co.quarator.chrysalis.search.network.NewsMonitoringGateway
import uk.co.quarator.chrysalis.search.network.NewsSearchGateway
import uk.co.quarator.chrysalis.search.network.RemoteConfigGateway
import uk.co.quarator.chrysalis.search.network.SearchNetworkServiceImpl
import uk.co.quarator.chrysalis.search.ui.SearchViewModel
import uk.co.quarator.search.ui.SearchViewModel as LibrarySearchViewModel
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.search.config.ConfigRepositoryImpl
import uk.co.quarator.search.config.data.RemoteConfigRetriever
import uk.co.quarator.search.config.data.SearchConfigStorage
import uk.co.quarator.search.config.data.TimeProvider
import uk.co.quarator.search.data.SearchRepositoryImpl
import uk.co.quarator.search.interactions.DefaultSearchActions
import uk.co.quarator.search.models.HostAppConfig
import uk.co.quarator.search.models.Product
import uk.co.quarator.search.stats.NullStatsGatewayAdapter
import uk.co.quarator.search.stats.StatsReporter
import uk.co.quarator.search.ui.ErrorReason
import uk.co.quarator.search.ui.SearchUiState
import uk.co.quarator.search.utils.paginator.PaginationState
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.time.Instant
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import uk.co.quarator.search.data.SearchRepository
import uk.co.quarator.search.models.QueryResult
import uk.co.quarator.search.models.QueryResultMetadata
import uk.co.quarator.search.models.SearchResult

/**
 * Search over small services on this machine, for what the searches from App's start
 * (SearchStartTest) don't reach: the app's search view model as the search module builds its parts
 * (video results, the bottom navigation's routes, a failing service, a cold-state entry of an
 * unknown kind), and the integrated search library on the app's gateways (the search service's
 * config and its query answer, built from the query and the offset).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTest {

    /**
     * Thirty titles, Rain story 1 to Rain story 30. Both search endpoints match them with a
     * case-insensitive contains, so rain matches all 30 and story 3 matches Rain story 3 and Rain
     * story 30.
     */
    private val articles = (1..30).map { "Rain story $it" }
    /**
     * The %s is filled with the server's base URL when served. A test appends another entry with
     * +=, so the text must stay valid as the inside of a JSON array.
     */
    @Volatile private var topics = """{"type":"TopicSectionData","title":"UK"},
        {"type":"TopicItemData","title":"Politics","link":{"destinations":[{"url":"%s/topics/politics",
        "presentation":{"type":"SingleRendererPresentation","canShare":false}}],"trackers":[{"type":"ati_v2","payload":{"name":"politics","x":null}}]}}"""
    @Volatile private var failSearch = false
    /**
     * Thread-safe, because the server's handler threads append while the test thread reads.
     */
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * Offset at or above which the query endpoint answers 500: MAX_VALUE never fails, 12 fails
     * every page after the first, and 0 fails all of them.
     */
    @Volatile private var failQueriesFrom = Int.MAX_VALUE
    /**
     * Counts config fetches; the cache test resets it and expects exactly one, then two.
     */
    @Volatile private var configRequests = 0
    /**
     * Sent as isAlive in the config; false makes the library report its kill switch.
     */
    @Volatile private var alive = true
    /**
     * Sent as the config response's Cache-Control header; null sends none.
     */
    @Volatile private var cacheControl: String? = "max-age=300"
    @Volatile private var now = Instant.parse("2024-05-01T10:00:00Z")
    /**
     * Returns whatever now holds when asked, so changing now moves time for everything built on
     * this clock.
     */
    private val clock = object : TimeProvider {
        override fun nowUtc() = now
    }
    private val events = CopyOnWriteArrayList<MonitoringEvent>()
    private lateinit var server: HttpServer
    private lateinit var context: Context
    private lateinit var viewModel: SearchViewModel
    /**
     * Main-dispatcher scope for the paging collectors, cancelled in tearDown so they do not
     * outlive their test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/search/articles") { exchange ->
            val query = exchange.requestURI.query.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            val start = query.getValue("start").toInt()
            if (failSearch) return@createContext respond(exchange, 500, "")
            // Results are numbered from 1, so start - 1 matches are skipped, and at most 12 come
            // back per request. Titles ending in a space and 2 are typed video, so for rain only
            // the second result is a video.
            val items = articles.filter { it.contains(query.getValue("q"), ignoreCase = true) }.drop(start - 1).take(12)
                .joinToString(",") { title ->
                    val id = "/news/" + title.replace(' ', '-')
                    """{"href":"${url(id)}","data":[{"name":"http://purl.org/dc/elements/1.1/identifier","value":"$id"},
                    {"name":"http://schema.org/headline","value":"$title"},{"name":"http://schema.org/url","value":"${url(id)}"},
                    {"name":"http://www.quarator.co.uk/search/schemas/media_type","value":"${if (title.endsWith(" 2")) "video" else "text"}"}]}"""
                }
            respond(exchange, 200, """{"collection":{"version":"1.0","items":[$items]}}""")
        }
        // Each hit is counted, and the Cache-Control header is added only when set. The serviceUrl
        // points at the query context, and an unused key travels alongside the known ones.
        server.createContext("/fd/search-mobile-bff") { exchange ->
            configRequests++
            cacheControl?.let { exchange.responseHeaders.add("Cache-Control", it) }
            respond(exchange, 200, """{"data":{"isAlive":$alive,"serviceUrl":"${url("/fd/search-mobile-bff/query")}","unused":1}}""")
        }
        // HttpServer picks the context with the longest matching path prefix, so query requests
        // land here, not in the config context above.
        server.createContext("/fd/search-mobile-bff/query") { exchange ->
            val params = exchange.requestURI.rawQuery.split('&').associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val offset = params.getValue("offset").toInt()
            queries += "${params["q"]}@$offset/${params["product"]}"
            if (offset >= failQueriesFrom) return@createContext respond(exchange, 500, "")
            val matches = articles.filter { it.contains(params.getValue("q"), ignoreCase = true) }
            // Offsets count from 0. With 30 matches, offsets 0, 12 and 24 return 12, 12 and 6
            // items, and totalResults carries the full match count.
            val items = matches.drop(offset).take(12).joinToString(",") {
                """{"identifier":"${it.hashCode()}","title":"$it","url":"${url("/news/" + it.hashCode())}","image":{"url":null,"aspectRatio":1.5}}"""
            }
            respond(exchange, 200, """{"data":{"metadata":{"offset":$offset,"totalResults":${matches.size},"query":"${params["q"]}","userCookieId":"c"},"items":[$items]}}""")
        }
        // Only urls under the server's /news/ resolve, and anything else gets 404. /news/rain-1
        // resolves to the asset page /fd/abl?type=asset&page=/news/rain-1, shareable with a single
        // renderer.
        server.createContext("/fd/abl-resolver") { exchange ->
            val address = URLDecoder.decode(exchange.requestURI.rawQuery.substringAfter("url="), "UTF-8")
            if (!address.startsWith(url("/news/"))) return@createContext respond(exchange, 404, "")
            respond(exchange, 200, """{"type":"ResolverResponse","resolvedLink":{"destinations":[{"url":"${url("/fd/abl?type=asset&page=")}${address.substringAfter(url(""))}",
                "presentation":{"type":"SingleRendererPresentation","canShare":true}}]}}""")
        }
        // Any /fd/abl request not taken by a longer context gets the topics, including the
        // cold-state URL with page=search_topics.
        server.createContext("/fd/abl") { exchange -> respond(exchange, 200, """{"data":{"items":[${topics.format(url(""))}]}}""") }
        server.start()

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.default_remote_config_values)
        val defaults = GetAppConfigUseCase(FirebaseRemoteConfigRepository(remoteConfig)).appConfig
        // Only these four search and resolver URLs point at the local server; every other field
        // keeps its remote-config default.
        val appConfig = AppConfigUseCase {
            defaults.copy(
                searchArticlesUrl = url("/search/articles"),
                searchArticleDestBuilderUrl = url("/fd/abl?type=asset&page="),
                searchColdStateTopicsUrl = url("/fd/abl?page=search_topics"),
                ablResolverUrl = url("/fd/abl-resolver"),
            )
        }
        val resolver = RemoteResolverModule.provideRemoteRepository(
            RemoteResolverModule.provideUrlBuilder(),
            RemoteResolverModule.provideNetworkRepository(OkHttpClient(), RemoteResolverModule.provideResponseExtractor()),
            SharedPreferencesRepository(context, context.getSharedPreferences("prefs", Context.MODE_PRIVATE), DarkModePreferenceMapper(context), NewsAppsInfo()),
            DeepLinkResolverUrlProviderImpl(appConfig, AppFlavour.Uk),
        )
        // The topics provider and the network service that the library's gateways use later both
        // run on this client from OkHttpClientBuilder.
        val authClient = OkHttpClientBuilder(context, OkHttpClient()).build()
        val searchRepository = SearchModule.provideSearchRepository(
            SearchModule.provideNetworkRepository(OkHttpClient(), SearchModule.provideExtractor()),
            SearchModule.SearchIsTablet(false),
            resolver,
            appConfig,
        )
        // The library's config and search gateways built later in this class take this view model,
        // so it must exist before configRepository or librarySearch is called.
        viewModel = SearchViewModel(
            SearchModule.provideSearchInteractor(SearchModule.provideSearchConfigUseCase(appConfig, context), searchRepository, URIEncoder.DEFAULT),
            DispatcherProvider(),
            SearchModule.providePagingConfig(),
            CurrentTime.System,
            SearchModule.provideSearchTopicsProvider(authClient, appConfig, context),
            monitoringService,
            appConfig,
            SearchNetworkServiceImpl(authClient),
            RemoteResolverModule.provideResolveLinkUseCase(resolver),
        )
    }

    /**
     * Initialised with the instance, before setUp runs, so it is ready even though declared below.
     * It collects every monitoring event for assertions and drops invalid-pid reports.
     */
    private val monitoringService = object : MonitoringService {
                override suspend fun sendMonitoringEvent(event: MonitoringEvent) {
                    events += event
                }

                override suspend fun reportInvalidPidError(pid: String, shareUrl: String?, monitoringContext: MonitoringContext) = Unit
            }

    @After
    fun tearDown() {
        // Cancels the paging collectors before the server goes away.
        scope.cancel()
        server.stop(0)
    }

    /**
     * Valid only after setUp has started the server, since it reads the bound port; url("") gives
     * the bare base, used to fill or strip the host.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun respond(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        // A length of -1 sends no body at all, which the empty 500 and 404 answers use; any other
        // body is sent with a fixed length.
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The search library's config, as its Koin graph builds it, on the app's gateway. */
    private fun configRepository() = ConfigRepositoryImpl(
        HostAppConfig(Product.NEWS, url("/fd/search-mobile-bff")),
        RemoteConfigRetriever(RemoteConfigGateway(viewModel), NewsMonitoringGateway(monitoringService), clock),
        SearchConfigStorage(context.getSharedPreferences("search_test", Context.MODE_PRIVATE)),
        timeProvider = clock,
    )

    /** The search library's view model, as its Koin graph builds it, with its config fetched. */
    private fun librarySearch(repository: SearchRepository? = null): LibrarySearchViewModel {
        // The refresh finishes on another thread, so the view model is built only once a config
        // request has reached the server and lastUpdatedMillis is non-zero.
        val config = configRepository().also { it.refreshIfCacheExpired() }
        awaitMain { configRequests > 0 && config.remoteConfigFlow.value.lastUpdatedMillis > 0 }
        // A repository passed in replaces the gateway-backed one, so a test can control what each
        // page returns.
        return LibrarySearchViewModel(
            repository ?: SearchRepositoryImpl(NewsSearchGateway(viewModel), config, NewsMonitoringGateway(monitoringService)),
            StatsReporter(NullStatsGatewayAdapter()),
            DefaultSearchActions(),
            config,
            Dispatchers.Unconfined,
        )
    }

    private fun LibrarySearchViewModel.search(text: String) {
        // Waits until loading ends and either a new query reached the server or an error shows.
        // Errors raised without a request, such as the kill switch or a stopped server, record no
        // query.
        val before = queries.size
        onSearchTextChange(text)
        onNewSearch()
        awaitMain { uiState.value !is SearchUiState.Loading && (queries.size > before || uiState.value is SearchUiState.Error) }
    }

    private fun LibrarySearchViewModel.nextPage() {
        // Waits for the paginator to leave Loading, and returns at once if it never entered it.
        onPaginationSearch()
        awaitMain { paginatorState.value != PaginationState.Loading }
    }

    /**
     * Casts, so calling it when the state is not Results fails the test with a ClassCastException.
     */
    private fun LibrarySearchViewModel.shown() = (uiState.value as SearchUiState.Results).results.map { it.title }

    /** Runs the main looper until the condition holds, the network answering on its own threads. */
    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // After ten seconds check throws an IllegalStateException with the message timed out.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Each pass runs the tasks queued on the paused main looper, then sleeps 5 ms so
            // network threads can post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun present(query: String): PagingDataPresenter<CellViewModel> {
        // Its paging events are ignored; only item access and loadStateFlow are used.
        val presenter = object : PagingDataPresenter<CellViewModel>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<CellViewModel>) = Unit
        }
        // collectLatest hands each new PagingData to the presenter, dropping the one before.
        scope.launch { viewModel.getSearchResultsStream(query).collectLatest(presenter::collectFrom) }
        // Returns once refresh has left Loading, as NotLoading or Error; the null check covers the
        // time before the first load state arrives.
        awaitMain { presenter.loadStateFlow.value?.refresh.let { it != null && it !is LoadState.Loading } }
        return presenter
    }

    @Test
    fun aVideoResultOpensInThePlayerAndWithTheBottomNavigationAnArticleOpensInsideIt() {
        // For rain, item 0 is Rain story 1, a text result, and item 1 is Rain story 2, which the
        // server types as video.
        val presenter = present("rain")
        val first = (presenter[0] as SearchResultCellViewModel).card
        assertEquals(VideoPresentation, (presenter[1] as SearchResultCellViewModel).card.link.destination.presentation)
        assertEquals(R.id.action_searchFragment_to_articleGraph, SearchNavigationModule.provideDirectionMapper(BottomNavContext.PERSISTENT).mapRubikLink(first.link)!!.navDirections.actionId)
    }

    @Test
    fun aTappedIntegratedResultOpensWhereTheResolverSaysItLeads() {
        // The first url lies outside /news/, so the resolver answers it with 404; the assertions
        // expect the second click's link.
        viewModel.performResolution(ResultClickData(url("/elsewhere"), "x"))
        viewModel.performResolution(ResultClickData(url("/news/rain-1"), "rain-1"))
        awaitMain { viewModel.linkResolver.value != null }
        val navigation = viewModel.linkResolver.value!!
        assertEquals("rain-1", navigation.identifier)
        assertEquals(Destination(url("/fd/abl?type=asset&page=/news/rain-1"), SingleRendererPresentation(true)), navigation.link.destination)
        val directions = IntegratedSearchNavigationModule.provideDirectionMapper(BottomNavContext.PERSISTENT).mapRubikLink(navigation.link)!!.navDirections
        assertEquals(R.id.articleGraph, directions.actionId)
        // The article directions carry the resolved destination's uri as the only content id.
        assertEquals(listOf(navigation.link.destination.uri), directions.arguments.getStringArray("content_ids")!!.toList())
    }

    @Test
    fun aFailingSearchServiceIsAnError() {
        // Every articles request now answers 500, so the first load's refresh ends in
        // LoadState.Error.
        failSearch = true
        val failed = present("rain")
        assertTrue(failed.loadStateFlow.value?.refresh is LoadState.Error)
    }

    @Test
    fun aColdStateEntryOfAKindTheAppDoesNotKnowFailsTheTopicsAndIsReported() {
        // Appends an entry of a type the app does not know. The fetch then reports one JsonError
        // for the topics URL, and coldState stays Loading.
        topics += """,{"type":"Carousel"}"""
        viewModel.fetchColdStateTopics()
        awaitMain { events.isNotEmpty() }
        assertEquals(ViewContract.Loading, viewModel.coldState.value)
        assertEquals(url("/fd/abl?page=search_topics"), (events.single() as MonitoringEvent.JsonError).url.toString())
    }

    @Test
    fun integratedSearchResultsComeAPageAtATimeUntilTheLast() {
        val search = librarySearch()
        search.search("rain")
        // rain matches all 30, so the first page shows Rain story 1 to 12 and more can still come.
        assertEquals(articles.take(12), search.shown())
        assertEquals(PaginationState.Idle, search.paginatorState.value)

        // Offsets 12 and 24 bring 12 and then 6 more, making all 30. After that the paginator is
        // LastPage, and a further onPaginationSearch sends no request, as the three-entry query
        // log shows.
        search.nextPage()
        search.nextPage()
        assertEquals(articles, search.shown())
        assertEquals(PaginationState.LastPage, search.paginatorState.value)
        search.onPaginationSearch()
        assertEquals(listOf("rain@0/news", "rain@12/news", "rain@24/news"), queries)

        // a new search starts again from the first page
        search.search("story 3")
        // story 3 matches Rain story 3 and Rain story 30, a fresh first page at offset 0.
        assertEquals(listOf("Rain story 3", "Rain story 30"), search.shown())
    }

    @Test
    fun aNewSearchDropsAPageStillComingForTheSearchBefore() {
        // A first page of count results under a total of 30.
        fun page(query: String, count: Int) = Result.success(QueryResult(QueryResultMetadata(30, "c"),
            (1..count).map { SearchResult("$query $it", "$query $it", url = url("/news/$query-$it")) }))
        // The second page of rain is held back until late is completed, which happens only after
        // the new search has started.
        val late = CompletableDeferred<Result<QueryResult>>()
        val search = librarySearch(object : SearchRepository {
            override fun getSearchResults(query: String, offset: Int) =
                if (offset > 0) flow { emit(late.await()) } else flowOf(page(query, if (query == "rain") 12 else 1))
        })
        search.onSearchTextChange("rain")
        search.onNewSearch()
        // Starts rain's next page, which suspends on late.
        search.onPaginationSearch()

        search.onSearchTextChange("snow")
        search.onNewSearch()
        // The rain page delivered now must not be added to the snow results: exactly one snow
        // result stays shown.
        late.complete(page("rain", 12))
        assertEquals(listOf("snow 1"), search.shown())
    }

    @Test
    fun integratedSearchTellsNoMatchFailuresAndTheKillSwitch() {
        val search = librarySearch()
        // No title contains snow, so the first page is empty and the state is NoResults.
        search.search("snow")
        assertEquals(SearchUiState.Error(ErrorReason.NoResults), search.uiState.value)

        // a later page's failure ends the paging and keeps what is shown; a first page's is an error, and reported
        failQueriesFrom = 12
        search.search("rain")
        search.nextPage()
        assertEquals(12, search.shown().size)
        assertEquals(PaginationState.LastPage, search.paginatorState.value)
        // From offset 0 even the first page fails, giving ServerFailure, and the last monitoring
        // event records status 500.
        failQueriesFrom = 0
        search.search("rain")
        assertEquals(SearchUiState.Error(ErrorReason.ServerFailure), search.uiState.value)
        assertEquals(500, (events.last() as MonitoringEvent.HttpError.InvalidStatusCode).statusCode)

        // With the server stopped the connection itself fails, which shows as NoNetwork.
        server.stop(0)
        search.search("rain")
        assertEquals(SearchUiState.Error(ErrorReason.NoNetwork), search.uiState.value)
    }

    @Test
    fun aDeadSearchServiceStopsSearching() {
        // With isAlive false in the fetched config, activating search and searching both show
        // KillSwitchEnabled, and no query reaches the server.
        alive = false
        val search = librarySearch()
        search.setSearchActive(true)
        assertEquals(SearchUiState.Error(ErrorReason.KillSwitchEnabled), search.uiState.value)
        search.search("rain")
        assertEquals(SearchUiState.Error(ErrorReason.KillSwitchEnabled), search.uiState.value)
        assertTrue(queries.isEmpty())
    }

    @Test
    fun theSearchConfigIsKeptForItsMaxAgeWithinLimits() {
        val retriever = RemoteConfigRetriever(RemoteConfigGateway(viewModel), NewsMonitoringGateway(monitoringService), clock)
        fun maxAge(): Long {
            // Runs on IO so the request stays off the main thread while awaitMain turns the
            // looper; single() expects exactly one emission.
            val answer = CoroutineScope(Dispatchers.IO).async { retriever.retrieve(url("/fd/search-mobile-bff")).single() }
            awaitMain { answer.isCompleted }
            return runBlocking { answer.await() }.getOrThrow().maxAgeSeconds
        }
        // Traced: max-age=300 gives 300. The directive is matched whatever its case and position,
        // and 7200 is capped to 3600. No header gives 60.
        assertEquals(300L, maxAge())
        cacheControl = "public, MAX-AGE=7200"
        assertEquals(3600L, maxAge())
        cacheControl = null
        assertEquals(60L, maxAge())

        cacheControl = "max-age=300"
        // Reset so the count covers only this search's config fetch.
        configRequests = 0
        librarySearch().search("rain")
        assertEquals(1, configRequests)
        // kept across starts, and fetched again once stale
        now = now.plusSeconds(299)
        configRepository().refreshIfCacheExpired()
        assertEquals(1, configRequests)
        now = now.plusSeconds(1)
        configRepository().refreshIfCacheExpired()
        awaitMain { configRequests == 2 }
    }
}
