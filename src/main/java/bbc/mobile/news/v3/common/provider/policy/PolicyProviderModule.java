/*
 * Dagger module that binds each provider interface to a policy-backed class built from a
 * PolicyFetcher; the endpoint provider also takes the BaseEndpointsConfiguration. Every method is
 * @Singleton, so a component holds one instance per interface and the injection graph supplies the
 * arguments. Callers depend only on the interfaces, so a provider can be swapped by changing its
 * method here.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PolicyProviderModule {

    @Provides
    @Singleton
    AppConfigurationProvider provideAppConfigurationProvider(PolicyFetcher policyFetcher) {
        return new PolicyConfigurationProvider(policyFetcher);
    }

    @Provides
    @Singleton
    EndpointProvider provideEndpointProvider(BaseEndpointsConfiguration baseEndpointsConfiguration, PolicyFetcher policyFetcher) {
        return new PolicyEndpointProvider(baseEndpointsConfiguration, policyFetcher);
    }

    @Provides
    @Singleton
    DefaultContentProvider provideDefaultContentProvider(PolicyFetcher policyFetcher) {
        return new PolicyDefaultContentProvider(policyFetcher);
    }

    @Provides
    @Singleton
    FeatureConfigurationProvider provideFeatureConfigurationProvider(PolicyFetcher policyFetcher) {
        return new PolicyFeatureConfigurationProvider(policyFetcher);
    }

    @Provides
    @Singleton
    FeatureSetProvider provideFeatureSetProvider(PolicyFetcher policyFetcher) {
        // PolicyFeatureSetProvider is package-private, so this module in the same package is how
        // code elsewhere obtains it through the FeatureSetProvider interface.
        return new PolicyFeatureSetProvider(policyFetcher);
    }

    @Provides
    @Singleton
    ImageConfigurationProvider imageConfigurationProvider(PolicyFetcher policyFetcher){
        // Dagger names the factory class after this method, so renaming it also renames
        // PolicyProviderModule_ImageConfigurationProviderFactory.
        return new PolicyImageConfigurationProvider(policyFetcher);
    }
}
