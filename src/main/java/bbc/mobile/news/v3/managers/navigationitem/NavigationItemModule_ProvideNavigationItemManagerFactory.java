/*
 * Adapts NavigationItemModule's manager provider method to the Factory interface, so the injector
 * can build a NavigationItemManager from its two dependency providers.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationItemModule_ProvideNavigationItemManagerFactory implements Factory<NavigationItemManager> {
  private final NavigationItemModule module;
  private final Provider<DefaultContentProvider> defaultContentProvider;
  private final Provider<NavigationUnitFactory> navigationUnitFactoryProvider;

  public NavigationItemModule_ProvideNavigationItemManagerFactory(
      NavigationItemModule module,
      Provider<DefaultContentProvider> defaultContentProvider,
      Provider<NavigationUnitFactory> navigationUnitFactoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later in get.
    assert module != null;
    this.module = module;
    assert defaultContentProvider != null;
    this.defaultContentProvider = defaultContentProvider;
    assert navigationUnitFactoryProvider != null;
    this.navigationUnitFactoryProvider = navigationUnitFactoryProvider;
  }

  @Override
  public NavigationItemManager get() {  
    // Each call resolves both providers and invokes the module afresh, so every call constructs a
    // new manager that registers its own follow listener and starts its own load. A null result
    // throws with the given message.
    return Preconditions.checkNotNull(
        module.provideNavigationItemManager(defaultContentProvider.get(), navigationUnitFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationItemManager> create(
      NavigationItemModule module,
      Provider<DefaultContentProvider> defaultContentProvider,
      Provider<NavigationUnitFactory> navigationUnitFactoryProvider) {  
    return new NavigationItemModule_ProvideNavigationItemManagerFactory(module, defaultContentProvider, navigationUnitFactoryProvider);
  }
}
