/*
 * Dagger Factory that produces NewstreamBannerPresenter instances by calling
 * NewstreamBannerModule.providePresenter. It keeps the module and three providers. Each get()
 * takes a value from every provider, passes them in and rejects a null result. create is a static
 * shortcut to the constructor.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewstreamBannerModule_ProvideNewstreamBannerPresenterFactory implements Factory<NewstreamBannerPresenter> {

    private final NewstreamBannerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;
    private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

    public NewstreamBannerModule_ProvideNewstreamBannerPresenterFactory(
            final NewstreamBannerModule module,
            final Provider<Context> contextProvider,
            final Provider<FeatureConfigurationProvider> featureConfigurationProvider,
            final Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
        // These asserts check for null arguments only when Java assertions are enabled; otherwise
        // the arguments are stored without a check.
        assert module != null;

        this.module = module;
        assert contextProvider != null;

        this.contextProvider = contextProvider;
        assert featureConfigurationProvider != null;

        this.featureConfigurationProvider = featureConfigurationProvider;
        assert itemFetcherProvider != null;

        this.itemFetcherProvider = itemFetcherProvider;
    }

    @Override
    public NewstreamBannerPresenter get() {
        // Nothing is cached: each call asks the providers again and returns a new presenter from
        // the module. Preconditions.checkNotNull throws a NullPointerException with the given
        // message if providePresenter returns null.
        return Preconditions.checkNotNull(
                module.providePresenter(contextProvider.get(),
                        featureConfigurationProvider.get(),
                        itemFetcherProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Behaves the same as the constructor but returns the result typed as a Factory.
     */
    public static Factory<NewstreamBannerPresenter> create(
            NewstreamBannerModule module,
            Provider<Context> contextProvider,
            Provider<FeatureConfigurationProvider> featureConfigurationProvider,
            Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
        return new NewstreamBannerModule_ProvideNewstreamBannerPresenterFactory(module,
                contextProvider,
                featureConfigurationProvider,
                itemFetcherProvider);
    }
}
