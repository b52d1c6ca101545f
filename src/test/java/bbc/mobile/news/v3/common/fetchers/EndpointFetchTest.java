/*
 * Tests that check the URLs that ItemFetcher, the handrail module, DefaultPaginatedFetcher and
 * ModelFromNetworkFetcher build from endpoint hrefs, and the rules they apply around a request.
 * PolicyEndpoints returns a fixed URL under BASE for four endpoints and reports a status and TTL
 * that a test can change. RecordingFetcher stands in for a network or asset fetcher: it logs every
 * URL and FetchOptions it receives and answers each call with one value. Each test builds a
 * fetcher over these two, runs it, and compares the recorded URLs with the expected strings.
 */
package bbc.mobile.news.v3.common.fetchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.search.article.DefaultPaginatedFetcher;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.HandrailModel;
import rx.Observable;

/**
 * URLs built from the hrefs of the bundled policy, and the endpoint rules of the fetchers that use
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class EndpointFetchTest {

    /**
     * Prefix of every URL the endpoints return; the assertions compare recorded requests against
     * it.
     */
    private static final String BASE = "http://localhost:18091/api";

    /** The endpoints of the bundled policy; each status and TTL can be changed per test. */
    private static class PolicyEndpoints implements EndpointProvider {
        /**
         * Available by default; anEndpointThatCannotBeUsedFailsWithoutARequest switches it. JUnit
         * creates a new test instance for each test, so the change does not reach other tests.
         */
        EndpointStatus status = EndpointStatus.STATE_AVAILABLE;
        long ttlMillis = 60_000;

        @Override
        public String getUrl(EndPoint endpoint) {
            switch (endpoint) {
                // The "{cps_id}" placeholder takes the item id, so "/news/world" becomes BASE +
                // "/content/news/world".
                case CONTENT: return BASE + "/content{cps_id}";
                case RESOLVER: return BASE + "/resolver";
                case HANDRAIL_LIST: return BASE + "/handrail";
                case SEARCH_ARTICLES: return BASE + "/search/articles";
                // Any other endpoint has no URL here.
                default: return null;
            }
        }

        @Override
        public Observable<EndpointStatus> getEndpointStatus(EndPoint endpoint) {
            return Observable.just(status);
        }

        @Override
        public Observable<Boolean> isEndpointAvailable(EndPoint endpoint) {
            // Reports available only for STATE_AVAILABLE, the same rule as
            // areAllEndpointsAvailable, whatever endpoints are asked about.
            return Observable.just(status == EndpointStatus.STATE_AVAILABLE);
        }

        @Override
        public Observable<Boolean> areAllEndpointsAvailable(EndPoint[] endpoints) {
            return Observable.just(status == EndpointStatus.STATE_AVAILABLE);
        }

        @Override
        public Long getTtlMillis(EndPoint endpoint) {
            // 60 seconds unless a test changes it; the handrail test relies on its second fetch
            // falling inside this window.
            return ttlMillis;
        }
    }

    /** Records the URL and options of every request and answers with one fixed body. */
    private static class RecordingFetcher<T> implements Fetcher<String, T> {
        /**
         * urls and options are appended together on each call, so the same index refers to the
         * same request.
         */
        final List<String> urls = new ArrayList<>();
        final List<FetchOptions> options = new ArrayList<>();
        final T result;

        RecordingFetcher(T result) {
            this.result = result;
        }

        @Override
        public Observable<T> fetch(String url, FetchOptions fetchOptions) {
            urls.add(url);
            options.add(fetchOptions);
            // Every call gets the same result object, whatever URL was asked for.
            return Observable.just(result);
        }

        @Override
        public Observable<T> listen() {
            return Observable.empty();
        }
    }

    private final PolicyEndpoints endpoints = new PolicyEndpoints();

    @Test
    public void itemIdsGoIntoTheContentPathAndTheResolverQuery() {
        RecordingFetcher<String> network = new RecordingFetcher<>("item");
        RecordingFetcher<String> assets = new RecordingFetcher<>("bundled");

        // The CONTENT endpoint puts the id into the path.
        new ItemFetcher<>(endpoints, EndPoint.CONTENT, network, assets).fetch("/news/world", null).subscribe();
        // The RESOLVER endpoint puts the id into a cps_id query parameter, URL-encoded, so
        // "/news/uk-123" becomes "%2Fnews%2Fuk-123".
        new ItemFetcher<>(endpoints, EndPoint.RESOLVER, network, assets).fetch("/news/uk-123", null).subscribe();
        String bundled = new ItemFetcher<>(endpoints, EndPoint.CONTENT, network, assets)
                .fetch("file:///android_asset/items/story.json", null).toBlocking().first();

        assertEquals(BASE + "/content/news/world", network.urls.get(0));
        assertEquals(BASE + "/resolver?cps_id=%2Fnews%2Fuk-123", network.urls.get(1));
        assertEquals("bundled", bundled);
        assertEquals("items/story.json", assets.urls.get(0));
    }

    @Test
    public void staticFilesAreFetchedWithTheDefaultQueryAndTheEndpointTtl() {
        HandrailFetcherModule module = new HandrailFetcherModule();
        List<String> requested = new ArrayList<>();
        // Records each URL it is asked for and always returns a handrail with one section named
        // "News".
        BodySource<String, Reader> source = new BodySource<String, Reader>() {
            @Override
            public Class<Reader> getType() {
                return Reader.class;
            }

            @Override
            public Reader body(String url, FetchOptions options) {
                requested.add(url);
                return new StringReader("{\"sections\":[{\"name\":\"News\",\"items\":[]}]}");
            }
        };
        // The fetcher is wired from the module's own providers, with the real Gson builder parsing
        // the body.
        ModelFetcher<HandrailModel> handrail = module.provideHandrailFetcher(endpoints,
                module.provideNetworkFetcher(endpoints, source, module.provideExtractor(GsonUtils.getGsonBuilder().create())));

        HandrailModel first = handrail.fetch().toBlocking().first();
        HandrailModel second = handrail.fetch().toBlocking().first();

        assertEquals("News", first.getSections().get(0).getName());
        // The handrail href is requested with the default query "platform=android" appended.
        assertEquals(BASE + "/handrail?platform=android", requested.get(0));
        // The second fetch is within the endpoint's TTL, so it is answered from the cache.
        assertEquals(1, requested.size());
        assertEquals(first, second);
    }

    @Test
    public void anEndpointThatCannotBeUsedFailsWithoutARequest() {
        endpoints.status = EndpointProvider.EndpointStatus.STATE_CANNOT_INTERACT;
        RecordingFetcher<String> network = new RecordingFetcher<>("file");
        // The status handler wraps the network fetcher and is checked before any request goes out.
        ModelFromNetworkFetcher<String> fetcher = new ModelFromNetworkFetcher<>(endpoints, EndPoint.HANDRAIL_LIST,
                new bbc.mobile.news.v3.common.fetchers.internal.EndpointStatusHandler<>(network, endpoints, EndPoint.HANDRAIL_LIST));

        List<Throwable> errors = new ArrayList<>();
        // Values are ignored; only errors are collected.
        fetcher.fetch().subscribe(value -> { }, errors::add);

        assertEquals(1, errors.size());
        // The status check failed the fetch before the network fetcher was called, so no URL was
        // recorded.
        assertTrue(network.urls.isEmpty());
    }

    @Test
    public void articleSearchAsksForTheTermFromTheFirstResultOfThePage() {
        RecordingFetcher<RawSearchResponse> network = new RecordingFetcher<>(new RawSearchResponse());

        // The search term's space is encoded as "+" and the page's first result, 11, goes in as
        // start.
        new DefaultPaginatedFetcher(network, endpoints).fetchPage("climate change", 11).subscribe();

        assertEquals(BASE + "/search/articles?q=climate+change&start=11", network.urls.get(0));
    }
}
