/*
 * Dagger factory that builds a FollowedItemManager by asking the injected provider for an
 * ItemCollectionManager and passing it to the module's provide method. Each get() call repeats
 * this, so any caching is left to the module or to the surrounding component.
 */
package bbc.mobile.news.v3.common.managers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowedItemManagerModule_ProvideFollowedItemManagerFactory implements Factory<FollowedItemManager> {
  private final FollowedItemManagerModule module;
  private final Provider<ItemCollectionManager> itemCollectionManagerProvider;

  public FollowedItemManagerModule_ProvideFollowedItemManagerFactory(FollowedItemManagerModule module, Provider<ItemCollectionManager> itemCollectionManagerProvider) {  
    assert module != null;
    this.module = module;
    assert itemCollectionManagerProvider != null;
    this.itemCollectionManagerProvider = itemCollectionManagerProvider;
  }

  @Override
  public FollowedItemManager get() {  
    // A null result from the module is turned into an exception here, so callers of get() never
    // see null.
    return Preconditions.checkNotNull(
        module.provideFollowedItemManager(itemCollectionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses to wire the module and the provider into a new factory.
   */
  public static Factory<FollowedItemManager> create(FollowedItemManagerModule module, Provider<ItemCollectionManager> itemCollectionManagerProvider) {  
    return new FollowedItemManagerModule_ProvideFollowedItemManagerFactory(module, itemCollectionManagerProvider);
  }
}
