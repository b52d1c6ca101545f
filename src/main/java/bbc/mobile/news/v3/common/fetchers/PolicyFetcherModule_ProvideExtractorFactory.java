/*
 * Supplies the policy extractor on each get() by taking a Gson instance from its provider and
 * passing it to PolicyFetcherModule.provideExtractor. A null result is refused.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.model.app.PolicyModel;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyFetcherModule_ProvideExtractorFactory implements Factory<Extractor<PolicyModel>> {
    private final PolicyFetcherModule module;
    private final Provider<Gson> gsonProvider;

    public PolicyFetcherModule_ProvideExtractorFactory(PolicyFetcherModule module, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Extractor<PolicyModel> get() {
        // Nothing is cached here, so each call builds a new GsonExtractor with a new
        // PolicyFileValidator.
        return Preconditions.checkNotNull(this.module.provideExtractor(this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Extractor<PolicyModel>> create(PolicyFetcherModule module, Provider<Gson> gsonProvider) {
        return new PolicyFetcherModule_ProvideExtractorFactory(module, gsonProvider);
    }
}
