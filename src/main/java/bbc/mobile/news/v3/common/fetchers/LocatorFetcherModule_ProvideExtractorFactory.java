/*
 * Produces the LocationResults extractor by calling the module's provideExtractor with a Gson
 * taken from its provider; it keeps no instance of its own, so each get() builds a new
 * GsonExtractor.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.model.content.LocationResults;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocatorFetcherModule_ProvideExtractorFactory implements Factory<Extractor<LocationResults>> {
  private final LocatorFetcherModule module;
  private final Provider<Gson> gsonProvider;

  public LocatorFetcherModule_ProvideExtractorFactory(LocatorFetcherModule module, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Extractor<LocationResults> get() {    
    // A null result from the module becomes a NullPointerException with this message instead of
    // being handed to the caller.
    return Preconditions.checkNotNull(
        module.provideExtractor(gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Extractor<LocationResults>> create(LocatorFetcherModule module, Provider<Gson> gsonProvider) {  
    return new LocatorFetcherModule_ProvideExtractorFactory(module, gsonProvider);
  }
}
