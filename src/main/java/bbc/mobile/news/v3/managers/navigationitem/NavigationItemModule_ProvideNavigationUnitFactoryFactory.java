/*
 * Adapts NavigationItemModule's unit factory provider method to the Factory interface, resolving
 * the context and handrail fetcher providers whenever a NavigationUnitFactory is requested.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationItemModule_ProvideNavigationUnitFactoryFactory implements Factory<NavigationUnitFactory> {
  private final NavigationItemModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider;

  public NavigationItemModule_ProvideNavigationUnitFactoryFactory(
      NavigationItemModule module,
      Provider<Context> contextProvider,
      Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider) {
    // Assertions are active only when enabled at runtime; in normal runs a null provider is caught
    // only when get dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert handrailFetcherProvider != null;
    this.handrailFetcherProvider = handrailFetcherProvider;
  }

  @Override
  public NavigationUnitFactory get() {  
    // No caching happens here: each get resolves both providers and yields a new
    // NavigationUnitFactory, with the FollowManager fetched by the module at that moment. A null
    // result throws with the given message.
    return Preconditions.checkNotNull(
        module.provideNavigationUnitFactory(contextProvider.get(), handrailFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationUnitFactory> create(
      NavigationItemModule module,
      Provider<Context> contextProvider,
      Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider) {  
    return new NavigationItemModule_ProvideNavigationUnitFactoryFactory(module, contextProvider, handrailFetcherProvider);
  }
}
