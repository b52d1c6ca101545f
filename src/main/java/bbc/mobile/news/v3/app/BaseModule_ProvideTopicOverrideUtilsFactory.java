/*
 * Factory that builds a TopicOverrideProvider on each get. It resolves the fetcher for
 * FollowingJsonModel data and passes it to the module's provideTopicOverrideProvider.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideTopicOverrideUtilsFactory implements Factory<TopicOverrideProvider> {
  private final BaseModule module;

  /**
   * Asked once per get, so each built provider gets whatever fetcher this provider returns at that
   * moment.
   */
  private final Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider;

  public BaseModule_ProvideTopicOverrideUtilsFactory(
      BaseModule module, Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider) {  
    assert module != null;
    this.module = module;
    assert followTopicsFetcherProvider != null;
    this.followTopicsFetcherProvider = followTopicsFetcherProvider;
  }

  @Override
  public TopicOverrideProvider get() {  
    // Each call creates a new TopicOverrideProvider around the freshly resolved fetcher; a null
    // from the module is rejected with an exception.
    return Preconditions.checkNotNull(
        module.provideTopicOverrideProvider(followTopicsFetcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TopicOverrideProvider> create(
      BaseModule module,
      Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider) {
    return new BaseModule_ProvideTopicOverrideUtilsFactory(module, followTopicsFetcherProvider);
  }
}
