/*
 * Fills three fields of an EmptyStatePresenterDelegate from Dagger providers: the item fetcher,
 * the default content provider and the app configuration provider. The constructor and the create
 * factory only store the providers. Each injectMembers call then asks every provider for a get()
 * result, so whether instances are shared depends on how those providers are scoped.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmptyStatePresenterDelegate_MembersInjector implements MembersInjector<EmptyStatePresenterDelegate> {
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  public EmptyStatePresenterDelegate_MembersInjector(Provider<ItemFetcher<ItemContent>> mItemFetcherProvider, Provider<DefaultContentProvider> mDefaultContentProvider, Provider<AppConfigurationProvider> mAppConfigurationProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert mItemFetcherProvider != null;
    this.itemFetcherProvider = mItemFetcherProvider;
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
  }

  public static MembersInjector<EmptyStatePresenterDelegate> create(Provider<ItemFetcher<ItemContent>> mItemFetcherProvider, Provider<DefaultContentProvider> mDefaultContentProvider, Provider<AppConfigurationProvider> mAppConfigurationProvider) {  
      return new EmptyStatePresenterDelegate_MembersInjector(mItemFetcherProvider, mDefaultContentProvider, mAppConfigurationProvider);
  }

  @Override
  public void injectMembers(EmptyStatePresenterDelegate instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must be visible within this package. Nothing is
    // read from the instance first, so any earlier values are overwritten.
    instance.itemFetcher = itemFetcherProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.appConfigurationProvider = appConfigurationProvider.get();
  }

  
}
