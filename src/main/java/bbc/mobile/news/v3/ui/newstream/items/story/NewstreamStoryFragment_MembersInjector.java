/*
 * Sets the item fetcher on a story fragment. The value comes from a provider given at
 * construction, and a new value is taken on each injection.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewstreamStoryFragment_MembersInjector implements MembersInjector<NewstreamStoryFragment> {
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  public NewstreamStoryFragment_MembersInjector(Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {  
    // The assert runs only when assertions are enabled, so a null provider may otherwise pass here
    // silently.
    assert itemFetcherProvider != null;
    this.itemFetcherProvider = itemFetcherProvider;
  }

  public static MembersInjector<NewstreamStoryFragment> create(Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {  
      return new NewstreamStoryFragment_MembersInjector(itemFetcherProvider);
 }

  @Override
  public void injectMembers(NewstreamStoryFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This reads the provider each time, so whether instances share a fetcher depends on the
    // provider's binding.
    instance.itemFetcher = itemFetcherProvider.get();
  }
}
