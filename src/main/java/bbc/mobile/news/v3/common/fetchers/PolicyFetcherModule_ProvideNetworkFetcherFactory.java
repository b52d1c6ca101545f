/*
 * Builds the network-route policy fetcher on each get(). It takes the "search" Reader source and
 * the extractor from their providers and hands them to PolicyFetcherModule.provideNetworkFetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class PolicyFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<String, PolicyModel>> {
    private final PolicyFetcherModule module;
    private final Provider<BodySource<String, Reader>> sourceProvider;
    private final Provider<Extractor<PolicyModel>> extractorProvider;

    /**
     * The asserts check the arguments only when assertions are enabled, so a null provider can
     * otherwise reach get().
     */
    public PolicyFetcherModule_ProvideNetworkFetcherFactory(PolicyFetcherModule module, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<PolicyModel>> extractorProvider) {
        assert module != null;
        this.module = module;
        assert sourceProvider != null;
        this.sourceProvider = sourceProvider;
        assert extractorProvider != null;
        this.extractorProvider = extractorProvider;
    }

    @Override
    public Fetcher<String, PolicyModel> get() {
        // Each call yields a new SingleRequestFetcher with its own empty CacheWithTTL, so two
        // calls do not share cached results.
        return Preconditions.checkNotNull(this.module.provideNetworkFetcher(this.sourceProvider.get(), this.extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor that returns the instance as a Factory.
     */
    public static Factory<Fetcher<String, PolicyModel>> create(PolicyFetcherModule module, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<PolicyModel>> extractorProvider) {
        return new PolicyFetcherModule_ProvideNetworkFetcherFactory(module, sourceProvider, extractorProvider);
    }
}
