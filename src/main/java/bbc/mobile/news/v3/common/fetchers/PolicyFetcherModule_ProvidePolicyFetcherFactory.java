/*
 * Builds the PolicyFetcher by pulling the asset fetcher, the network fetcher and the endpoint
 * configuration from three providers and passing them, in that order, to
 * PolicyFetcherModule.providePolicyFetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyFetcherModule_ProvidePolicyFetcherFactory implements Factory<PolicyFetcher> {
    private final PolicyFetcherModule module;
    /**
     * Both fetcher providers have the same type. Only the order in which they are passed keeps
     * them apart, and it must match the "assetFetcher" and "networkFetcher" parameters of the
     * module method.
     */
    private final Provider<Fetcher<String, PolicyModel>> assetFetcherProvider;
    private final Provider<Fetcher<String, PolicyModel>> networkFetcherProvider;
    private final Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;

    /**
     * Swapping the second and third arguments compiles without error but would give PolicyFetcher
     * its two routes the wrong way round.
     */
    public PolicyFetcherModule_ProvidePolicyFetcherFactory(PolicyFetcherModule module, Provider<Fetcher<String, PolicyModel>> assetFetcherProvider, Provider<Fetcher<String, PolicyModel>> networkFetcherProvider, Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
        assert module != null;
        this.module = module;
        assert assetFetcherProvider != null;
        this.assetFetcherProvider = assetFetcherProvider;
        assert networkFetcherProvider != null;
        this.networkFetcherProvider = networkFetcherProvider;
        assert baseEndpointsConfigurationProvider != null;
        this.baseEndpointsConfigurationProvider = baseEndpointsConfigurationProvider;
    }

    @Override
    public PolicyFetcher get() {
        // This factory keeps no instance, so each get() builds a new PolicyFetcher. Any single
        // shared instance has to come from whatever holds and reuses this factory.
        return Preconditions.checkNotNull(this.module.providePolicyFetcher(this.assetFetcherProvider.get(), this.networkFetcherProvider.get(), this.baseEndpointsConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, with the same argument order.
     */
    public static Factory<PolicyFetcher> create(PolicyFetcherModule module, Provider<Fetcher<String, PolicyModel>> assetFetcherProvider, Provider<Fetcher<String, PolicyModel>> networkFetcherProvider, Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
        return new PolicyFetcherModule_ProvidePolicyFetcherFactory(module, assetFetcherProvider, networkFetcherProvider, baseEndpointsConfigurationProvider);
    }
}
