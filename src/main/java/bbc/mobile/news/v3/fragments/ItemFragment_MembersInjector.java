/*
 * Fills eleven fields of an ItemFragment, from networking and configuration helpers to advert,
 * image, variant testing and analytics managers, each from its own provider. The constructor and
 * the static create factory only store the providers, so no dependency is looked up until
 * injectMembers runs. injectMembers then calls get on every provider in a fixed order and writes
 * each result straight into the matching fragment field.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemFragment_MembersInjector implements MembersInjector<ItemFragment> {
  /**
   * Provider fields mirror the fragment's injectable fields one to one; several are named after
   * the type they deliver, so appConfigurationProvider here is a Provider of an
   * AppConfigurationProvider.
   */
  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<PageableProvider> pageableProvider;

  private final Provider<AdvertStatusProvider> advertStatusProvider;

  private final Provider<AdUnitProvider> adUnitProvider;

  /**
   * Feeds the fragment field named advertManager, whose name differs from this provider's.
   */
  private final Provider<InterstitialAdvertManagerInterface> advertManagerProvider;

  /**
   * The type argument must match the fragment's itemContentFetcher field, a fetcher of
   * ItemContent.
   */
  private final Provider<ItemFetcher<ItemContent>> itemContentFetcherProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<VariantTestingManager> variantTestingManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Arguments arrive in the same fixed order as the fields. Each null check is a Java assert, so
   * it only fires when assertions are enabled; otherwise a null provider is stored and fails only
   * when injectMembers calls get on it.
   */
  public ItemFragment_MembersInjector(Provider<CommonNetworkUtil> mCommonNetworkUtilProvider, Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<DefaultContentProvider> mDefaultContentProvider, Provider<PageableProvider> mPageableProvider, Provider<AdvertStatusProvider> mAdvertStatusProvider, Provider<AdUnitProvider> mAdUnitProvider, Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider, Provider<ItemFetcher<ItemContent>> mItemContentFetcherProvider, Provider<ImageManager> mImageManagerProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
    assert mCommonNetworkUtilProvider != null;
    this.commonNetworkUtilProvider = mCommonNetworkUtilProvider;
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mPageableProvider != null;
    this.pageableProvider = mPageableProvider;
    assert mAdvertStatusProvider != null;
    this.advertStatusProvider = mAdvertStatusProvider;
    assert mAdUnitProvider != null;
    this.adUnitProvider = mAdUnitProvider;
    assert mAdvertManagerProvider != null;
    this.advertManagerProvider = mAdvertManagerProvider;
    assert mItemContentFetcherProvider != null;
    this.itemContentFetcherProvider = mItemContentFetcherProvider;
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
    assert mVariantTestingManagerProvider != null;
    this.variantTestingManagerProvider = mVariantTestingManagerProvider;
    assert mAnalyticsManagerProvider != null;
    this.analyticsManagerProvider = mAnalyticsManagerProvider;
  }

  /**
   * Static factory that passes all eleven providers, in the same order, to the constructor.
   */
  public static MembersInjector<ItemFragment> create(Provider<CommonNetworkUtil> mCommonNetworkUtilProvider, Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<DefaultContentProvider> mDefaultContentProvider, Provider<PageableProvider> mPageableProvider, Provider<AdvertStatusProvider> mAdvertStatusProvider, Provider<AdUnitProvider> mAdUnitProvider, Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider, Provider<ItemFetcher<ItemContent>> mItemContentFetcherProvider, Provider<ImageManager> mImageManagerProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
    return new ItemFragment_MembersInjector(mCommonNetworkUtilProvider, mAppConfigurationProvider, mDefaultContentProvider, mPageableProvider, mAdvertStatusProvider, mAdUnitProvider, mAdvertManagerProvider, mItemContentFetcherProvider, mImageManagerProvider, mVariantTestingManagerProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(ItemFragment instance) {
    // Rejects a null fragment before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call reaches its provider every time injectMembers runs; whether two fragments
    // share an instance depends on how that provider is scoped.
    instance.commonNetworkUtil = commonNetworkUtilProvider.get();
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.pageableProvider = pageableProvider.get();
    instance.advertStatusProvider = advertStatusProvider.get();
    instance.adUnitProvider = adUnitProvider.get();
    instance.advertManager = advertManagerProvider.get();
    instance.itemContentFetcher = itemContentFetcherProvider.get();
    instance.imageManager = imageManagerProvider.get();
    instance.variantTestingManager = variantTestingManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
