/*
 * Fills the seven injected fields of MyNewsByTimeFragment from Dagger providers. The constructor,
 * or the static create method that wraps it, stores one Provider per field. injectMembers calls
 * get() on each provider and assigns the result straight to the fragment's package-visible fields.
 * Those fields must therefore stay non-private and in this package for this class to compile.
 */
package bbc.mobile.news.v3.fragments.mynews.time;

import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNewsByTimeFragment_MembersInjector implements MembersInjector<MyNewsByTimeFragment> {
  /**
   * The provider is kept, not its value, so every injectMembers call asks it again. Whether that
   * yields a new object depends on how the provider is bound.
   */
  private final Provider<PageableProvider> pageableProvider;
  private final Provider<AdvertStatusProvider> advertStatusProvider;
  private final Provider<AdvertConfigurationProvider> advertConfigurationProvider;
  private final Provider<FragmentAdvertHelperInterface> advertHelperProvider;
  private final Provider<ImageManager> imageManagerProvider;
  private final Provider<FollowedItemManager> followedItemManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public MyNewsByTimeFragment_MembersInjector(Provider<PageableProvider> mPageableProvider,
      Provider<AdvertStatusProvider> mAdvertStatusProvider,
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider,
      Provider<FragmentAdvertHelperInterface> mFragmentAdvertHelperProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<FollowedItemManager> mFollowedItemManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
    // These checks run only when Java assertions are enabled, which they are not by default.
    // Without them, a null provider is stored and fails later with a NullPointerException at
    // get().
    assert mPageableProvider != null;
    this.pageableProvider = mPageableProvider;
    assert mAdvertStatusProvider != null;
    this.advertStatusProvider = mAdvertStatusProvider;
    assert mAdvertConfigurationProvider != null;
    this.advertConfigurationProvider = mAdvertConfigurationProvider;
    assert mFragmentAdvertHelperProvider != null;
    this.advertHelperProvider = mFragmentAdvertHelperProvider;
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
    assert mFollowedItemManagerProvider != null;
    this.followedItemManagerProvider = mFollowedItemManagerProvider;
    assert mAnalyticsManagerProvider != null;
    this.analyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<MyNewsByTimeFragment> create(
      Provider<PageableProvider> mPageableProvider,
      Provider<AdvertStatusProvider> mAdvertStatusProvider,
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider,
      Provider<FragmentAdvertHelperInterface> mFragmentAdvertHelperProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<FollowedItemManager> mFollowedItemManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
      // Only forwards its arguments, in the same order, to the constructor.
      return new MyNewsByTimeFragment_MembersInjector(mPageableProvider, mAdvertStatusProvider, mAdvertConfigurationProvider, mFragmentAdvertHelperProvider, mImageManagerProvider, mFollowedItemManagerProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(MyNewsByTimeFragment instance) {
    // A null instance fails here with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are assigned in the same order as the constructor parameters, and none of them is
    // checked for null.
    instance.pageableProvider = pageableProvider.get();
    instance.advertStatusProvider = advertStatusProvider.get();
    instance.advertConfigurationProvider = advertConfigurationProvider.get();
    instance.advertHelper = advertHelperProvider.get();
    instance.imageManager = imageManagerProvider.get();
    instance.followedItemManager = followedItemManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
