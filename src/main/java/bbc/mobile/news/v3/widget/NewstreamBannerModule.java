/*
 * Dagger module that builds a NewstreamBannerPresenter for a single banner view. The view is fixed
 * when the module is created. The context, feature configuration and the item fetcher named
 * ItemFetcher.SINGLE come from the component graph.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class NewstreamBannerModule {

    private final NewstreamBannerView view;

    public NewstreamBannerModule(final NewstreamBannerView newstreamBannerView) {
        this.view = newstreamBannerView;
    }

    /**
     * Each call creates a new presenter bound to the stored view.
     */
    @Provides
    NewstreamBannerPresenter providePresenter(
            final Context context,
            final FeatureConfigurationProvider featureConfigurationProvider,
            @Named(ItemFetcher.SINGLE) final ItemFetcher<ItemContent> itemsFetcher) {
        return new NewstreamBannerPresenter(context, view, featureConfigurationProvider, itemsFetcher);
    }
}
