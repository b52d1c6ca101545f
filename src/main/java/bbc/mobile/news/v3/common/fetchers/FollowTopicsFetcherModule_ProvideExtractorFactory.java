/*
 * Dagger factory for the follow-topics Extractor. Each get() takes a Gson from its provider and
 * calls the module's provideExtractor with it, and keeps no instance between calls.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowTopicsFetcherModule_ProvideExtractorFactory implements Factory<Extractor<FollowingJsonModel>> {
  private final FollowTopicsFetcherModule module;
  private final Provider<Gson> gsonProvider;

  public FollowTopicsFetcherModule_ProvideExtractorFactory(FollowTopicsFetcherModule module, Provider<Gson> gsonProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null argument is
    // stored and fails later, at get().
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Extractor<FollowingJsonModel> get() {
    Extractor<FollowingJsonModel> provided = module.provideExtractor(gsonProvider.get());
    // checkNotNull throws a NullPointerException with this message if the module method returned
    // null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Extractor<FollowingJsonModel>> create(FollowTopicsFetcherModule module, Provider<Gson> gsonProvider) {
    return new FollowTopicsFetcherModule_ProvideExtractorFactory(module, gsonProvider);
  }
}
