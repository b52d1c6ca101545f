/*
 * Builds the asset-route policy fetcher on each get(). It pulls the body source and the extractor
 * from their providers, passes them to PolicyFetcherModule.provideAssetFetcher and rejects a null
 * result.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyFetcherModule_ProvideAssetFetcherFactory implements Factory<Fetcher<String, PolicyModel>> {
    private final PolicyFetcherModule module;
    private final Provider<BodySource<String, String>> sourceProvider;
    private final Provider<Extractor<PolicyModel>> extractorProvider;

    public PolicyFetcherModule_ProvideAssetFetcherFactory(PolicyFetcherModule module, Provider<BodySource<String, String>> sourceProvider, Provider<Extractor<PolicyModel>> extractorProvider) {
        // These asserts run only when Java assertions are enabled. Without them a null argument is
        // stored and fails later, when get() dereferences it.
        assert module != null;
        this.module = module;
        assert sourceProvider != null;
        this.sourceProvider = sourceProvider;
        assert extractorProvider != null;
        this.extractorProvider = extractorProvider;
    }

    @Override
    public Fetcher<String, PolicyModel> get() {
        // Asks for the source first, then the extractor. A null from the module makes checkNotNull
        // throw a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideAssetFetcher(this.sourceProvider.get(), this.extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor that returns the instance typed as the Factory
     * interface.
     */
    public static Factory<Fetcher<String, PolicyModel>> create(PolicyFetcherModule module, Provider<BodySource<String, String>> sourceProvider, Provider<Extractor<PolicyModel>> extractorProvider) {
        return new PolicyFetcherModule_ProvideAssetFetcherFactory(module, sourceProvider, extractorProvider);
    }
}
