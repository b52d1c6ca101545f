/*
 * Supplies item-content fetchers in three named variants. itemFetcher and itemResolver both use
 * the uncached network fetcher. The ItemFetcher.SINGLE variant uses a singleton network fetcher
 * whose cache is a CacheWithTTL over an LruCacheDataSource. Every variant shares the asset fetcher
 * for bundled ids, and every fetcher here gets its extractor from provideExtractor. Each network
 * fetcher stacks a JSON fetcher, an endpoint-status wrapper and a SingleRequestFetcher, and only
 * the SINGLE one adds a cache.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.EndpointStatusHandler;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.ObjectFromJsonFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.SingleRequestFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.fetchers.internal.cache.CacheWithTTL;
import bbc.mobile.news.v3.common.fetchers.internal.cache.LruCacheDataSource;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.GsonExtractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ItemFetcherModule {

    /**
     * Size argument, 50, given to the LruCacheDataSource behind networkFetcherWithCache; the
     * uncached fetchers do not use it.
     */
    public static final int MAX_CACHE_ENTRIES = 50;
    /**
     * Used by itemFetcher, the SINGLE variant and both network fetchers' status handlers.
     * itemResolver builds its URLs from RESOLVER, but the network fetcher it injects still has
     * CONTENT in its status handler.
     */
    private static final EndPointParams.EndPoint END_POINT = EndPointParams.EndPoint.CONTENT;

    /**
     * Unscoped, so each injection builds a new ItemFetcher. Dagger also calls
     * provideNetworkFetcher again for it, so each one gets its own uncached network chain.
     */
    @Provides @Named("itemFetcher")
    ItemFetcher<ItemContent> provideItemFetcher(
            EndpointProvider endpointProvider,
            @Named("networkFetcher")
            Fetcher<String, ItemContent> networkFetcher,
            @Named("assetFetcher")
            Fetcher<String, ItemContent> assetFetcher) {
        return new ItemFetcher<>(endpointProvider, END_POINT, networkFetcher, assetFetcher);
    }

    /**
     * Injection sites must use the ItemFetcher.SINGLE name to receive this variant. A new
     * ItemFetcher is built per injection, but its network fetcher is the singleton, so all of them
     * share one cache.
     */
    @Provides @Named(ItemFetcher.SINGLE)
    ItemFetcher<ItemContent> provideItemFetcherWithCache(
            EndpointProvider endpointProvider,
            @Named("networkFetcherWithCache")
            Fetcher<String, ItemContent> networkFetcher,
            @Named("assetFetcher")
            Fetcher<String, ItemContent> assetFetcher) {
        return new ItemFetcher<>(endpointProvider, END_POINT, networkFetcher, assetFetcher);
    }

    /**
     * Differs from itemFetcher only in the endpoint. Ids are sent as cps_id to the RESOLVER URL,
     * while asset ids still go to the same asset fetcher.
     */
    @Provides
    @Named("itemResolver")
    ItemFetcher<ItemContent> provideItemResolver(
            EndpointProvider endpointProvider,
            @Named("networkFetcher")
            Fetcher<String, ItemContent> networkFetcher,
            @Named("assetFetcher")
            Fetcher<String, ItemContent> assetFetcher) {
        return new ItemFetcher<>(endpointProvider, EndPointParams.EndPoint.RESOLVER, networkFetcher, assetFetcher);
    }

    /**
     * The SingleRequestFetcher here is built from the endpoint handler alone, with no cache.
     * Because the binding is unscoped, every ItemFetcher that injects it gets a separate chain.
     */
    @Provides @Named("networkFetcher")
    Fetcher<String, ItemContent> provideNetworkFetcher(
            EndpointProvider endpointProvider,
            @Named("search")
            BodySource<String, Reader> source,
            Extractor<ItemContent> extractor) {
        Fetcher<String, ItemContent> dataFetcher =
                new ObjectFromJsonFetcher<>(source, extractor);
        Fetcher<String, ItemContent> endpointHandler =
                new EndpointStatusHandler<>(dataFetcher, endpointProvider, END_POINT);
        return new SingleRequestFetcher<>(endpointHandler);
    }

    /**
     * Singleton scope means every SINGLE ItemFetcher in the component shares this one fetcher and
     * its single cache.
     */
    @Provides @Named("networkFetcherWithCache") @Singleton
    Fetcher<String, ItemContent> provideNetworkFetcherWithCache(
            EndpointProvider endpointProvider,
            @Named("search")
            BodySource<String, Reader> source,
            Extractor<ItemContent> extractor) {
        Fetcher<String, ItemContent> dataFetcher =
                new ObjectFromJsonFetcher<>(source, extractor);
        Fetcher<String, ItemContent> endpointHandler =
                new EndpointStatusHandler<>(dataFetcher, endpointProvider, END_POINT);
        // Unlike the follow-topics and handrail modules, this cache gets an explicit
        // LruCacheDataSource sized by MAX_CACHE_ENTRIES. The lambda still supplies wall-clock
        // milliseconds as the current time.
        Cache<String, ItemContent> cache = new CacheWithTTL<>(
                new LruCacheDataSource(MAX_CACHE_ENTRIES), () -> System.currentTimeMillis());
        return new SingleRequestFetcher<>(cache, endpointHandler);
    }

    /**
     * Reads String bodies from the "assetSource" source rather than a Reader. There is no
     * endpoint-status layer and no cache here.
     */
    @Provides @Named("assetFetcher")
    Fetcher<String, ItemContent> provideAssetFetcher(
            @Named("assetSource") BodySource<String, String> source,
            Extractor<ItemContent> extractor) {
        Fetcher<String, ItemContent> dataFetcher =
                new ObjectFromJsonFetcher<>(source, extractor);
        return new SingleRequestFetcher<>(dataFetcher);
    }

    /**
     * Unscoped, so each fetcher that needs an extractor gets its own GsonExtractor for
     * ItemContent.
     */
    @Provides
    Extractor<ItemContent> provideExtractor(Gson gson) {
        return new GsonExtractor<>(gson, ItemContent.class);
    }
}
