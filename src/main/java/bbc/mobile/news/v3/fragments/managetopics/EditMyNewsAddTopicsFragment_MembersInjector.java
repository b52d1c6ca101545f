/*
 * Dagger members injector for EditMyNewsAddTopicsFragment. It holds five providers: app
 * configuration, default content, the follow-topics fetcher, the location fetcher and the item
 * fetcher. injectMembers calls get() on each provider and writes the results straight into the
 * fragment's fields in that order. Those fields must therefore be visible from this package. Each
 * get() runs at injection time, so the scopes chosen by the Dagger component decide whether the
 * fragment shares these objects or gets fresh ones.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.local.LocalNewsStateHolder;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyNewsAddTopicsFragment_MembersInjector
    implements MembersInjector<EditMyNewsAddTopicsFragment> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider;

  private final Provider<Fetcher<Empty, LocalNewsStateHolder>> locationFetcherProvider;

  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  public EditMyNewsAddTopicsFragment_MembersInjector(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<ModelFetcher<FollowingJsonModel>> mFollowTopicsFetcherProvider,
      Provider<Fetcher<Empty, LocalNewsStateHolder>> mLocationFetcherProvider,
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider) {
    // These asserts only check for nulls when Java assertions are enabled.
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mFollowTopicsFetcherProvider != null;
    this.followTopicsFetcherProvider = mFollowTopicsFetcherProvider;
    assert mLocationFetcherProvider != null;
    this.locationFetcherProvider = mLocationFetcherProvider;
    assert mItemFetcherProvider != null;
    this.itemFetcherProvider = mItemFetcherProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<EditMyNewsAddTopicsFragment> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<ModelFetcher<FollowingJsonModel>> mFollowTopicsFetcherProvider,
      Provider<Fetcher<Empty, LocalNewsStateHolder>> mLocationFetcherProvider,
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider) {
    return new EditMyNewsAddTopicsFragment_MembersInjector(
        mAppConfigurationProvider,
        mDefaultContentProvider,
        mFollowTopicsFetcherProvider,
        mLocationFetcherProvider,
        mItemFetcherProvider);
  }

  @Override
  public void injectMembers(EditMyNewsAddTopicsFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.followTopicsFetcher = followTopicsFetcherProvider.get();
    instance.locationFetcher = locationFetcherProvider.get();
    instance.itemFetcher = itemFetcherProvider.get();
  }
}
