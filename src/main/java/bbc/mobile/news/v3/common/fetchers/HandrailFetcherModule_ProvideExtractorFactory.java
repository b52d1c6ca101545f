/*
 * Dagger factory for the handrail Extractor. Each get() calls the module's provideExtractor with a
 * Gson taken from the provider, so every call builds a new extractor.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.model.app.HandrailModel;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandrailFetcherModule_ProvideExtractorFactory implements Factory<Extractor<HandrailModel>> {
  private final HandrailFetcherModule module;
  private final Provider<Gson> gsonProvider;

  public HandrailFetcherModule_ProvideExtractorFactory(HandrailFetcherModule module, Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled. Without them a null is stored and fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Extractor<HandrailModel> get() {
    Extractor<HandrailModel> provided = module.provideExtractor(gsonProvider.get());
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Extractor<HandrailModel>> create(HandrailFetcherModule module, Provider<Gson> gsonProvider) {
    return new HandrailFetcherModule_ProvideExtractorFactory(module, gsonProvider);
  }
}
