/*
 * Fills the dependency fields of a MyNewsByTopicFragment from eight providers held by this
 * injector. The create factory or the constructor stores the providers once. injectMembers is then
 * called with a fragment and writes each field by calling the matching provider's get at that
 * moment, so each injection gets whatever the provider returns at that time. The fragment fields
 * are written directly, so they must stay visible to this package and keep these names and types.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNewsByTopicFragment_MembersInjector
    implements MembersInjector<MyNewsByTopicFragment> {
  /**
   * One provider per fragment field, assigned once in the constructor and never reassigned.
   */
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;
  private final Provider<PageableProvider> pageableProvider;
  private final Provider<ImageManager> imageManagerProvider;
  private final Provider<ImageResolver> imageResolverProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<AdvertStatusProvider> advertStatusProvider;
  private final Provider<AdvertConfigurationProvider> advertConfigurationProvider;
  private final Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider;

  public MyNewsByTopicFragment_MembersInjector(
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider,
      Provider<PageableProvider> mPageableProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<ImageResolver> mImageResolverProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<AdvertStatusProvider> mAdvertStatusProvider,
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider,
      Provider<FragmentAdvertHelperInterface> mFragmentAdvertHelperProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert mItemFetcherProvider != null;
    this.itemFetcherProvider = mItemFetcherProvider;
    assert mPageableProvider != null;
    this.pageableProvider = mPageableProvider;
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
    assert mImageResolverProvider != null;
    this.imageResolverProvider = mImageResolverProvider;
    assert mAnalyticsManagerProvider != null;
    this.analyticsManagerProvider = mAnalyticsManagerProvider;
    assert mAdvertStatusProvider != null;
    this.advertStatusProvider = mAdvertStatusProvider;
    assert mAdvertConfigurationProvider != null;
    this.advertConfigurationProvider = mAdvertConfigurationProvider;
    assert mFragmentAdvertHelperProvider != null;
    this.fragmentAdvertHelperProvider = mFragmentAdvertHelperProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface; it adds
   * nothing beyond the constructor.
   */
  public static MembersInjector<MyNewsByTopicFragment> create(
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider,
      Provider<PageableProvider> mPageableProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<ImageResolver> mImageResolverProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<AdvertStatusProvider> mAdvertStatusProvider,
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider,
      Provider<FragmentAdvertHelperInterface> mFragmentAdvertHelperProvider) {
    return new MyNewsByTopicFragment_MembersInjector(
        mItemFetcherProvider,
        mPageableProvider,
        mImageManagerProvider,
        mImageResolverProvider,
        mAnalyticsManagerProvider,
        mAdvertStatusProvider,
        mAdvertConfigurationProvider,
        mFragmentAdvertHelperProvider);
  }

  @Override
  public void injectMembers(MyNewsByTopicFragment instance) {
    // A null fragment is rejected up front with an explicit message rather than failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order; if one provider's get throws, the fields after it stay
    // unset on the fragment.
    instance.itemFetcher = itemFetcherProvider.get();
    instance.pageableProvider = pageableProvider.get();
    instance.imageManager = imageManagerProvider.get();
    instance.imageResolver = imageResolverProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.advertStatusProvider = advertStatusProvider.get();
    instance.advertConfigurationProvider = advertConfigurationProvider.get();
    instance.advertHelper = fragmentAdvertHelperProvider.get();
  }
}
