/*
 * Supplies a DeepLinkingPresenter with its item fetcher, taking a new value from the provider on
 * each injection call.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkingPresenter_MembersInjector implements MembersInjector<DeepLinkingPresenter> {
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  public DeepLinkingPresenter_MembersInjector(Provider<ItemFetcher<ItemContent>> mItemFetcherProvider) {  
    // This check runs only when Java assertions are enabled.
    assert mItemFetcherProvider != null;
    this.itemFetcherProvider = mItemFetcherProvider;
  }

  @Override
  public void injectMembers(DeepLinkingPresenter instance) {  
    // A null presenter is rejected with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter calls this through its injector inside its constructor, so the fetcher is set
    // before fetchItem can run.
    instance.itemFetcher = itemFetcherProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DeepLinkingPresenter> create(Provider<ItemFetcher<ItemContent>> mItemFetcherProvider) {  
      return new DeepLinkingPresenter_MembersInjector(mItemFetcherProvider);
  }
}
