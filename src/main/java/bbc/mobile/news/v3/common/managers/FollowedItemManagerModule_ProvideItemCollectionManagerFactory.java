/*
 * Dagger factory that builds an ItemCollectionManager. On each get() it takes an ItemFetcher for
 * ItemContent from the provider and hands it to the module's provide method. The module's result
 * is checked for null before it is returned.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowedItemManagerModule_ProvideItemCollectionManagerFactory implements Factory<ItemCollectionManager> {
  private final FollowedItemManagerModule module;
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  public FollowedItemManagerModule_ProvideItemCollectionManagerFactory(FollowedItemManagerModule module, Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {  
    assert module != null;
    this.module = module;
    assert itemFetcherProvider != null;
    this.itemFetcherProvider = itemFetcherProvider;
  }

  @Override
  public ItemCollectionManager get() {  
    // A null from the module's method throws instead of being returned, so get() never yields
    // null.
    return Preconditions.checkNotNull(
        module.provideItemCollectionManager(itemFetcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemCollectionManager> create(FollowedItemManagerModule module, Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {  
    return new FollowedItemManagerModule_ProvideItemCollectionManagerFactory(module, itemFetcherProvider);
  }
}
