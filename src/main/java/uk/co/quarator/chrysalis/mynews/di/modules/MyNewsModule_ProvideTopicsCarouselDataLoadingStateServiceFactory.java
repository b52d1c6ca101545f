/*
 * Provides TopicsCarouselDataLoadingStateService to Dagger by delegating to MyNewsModule. The
 * factory has no fields, so create() returns one shared instance. Each get() still returns a new
 * loading-state service, so two injection sites do not see each other's loading state.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselDataLoadingStateService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory implements Factory<TopicsCarouselDataLoadingStateService> {
  @Override
  public TopicsCarouselDataLoadingStateService get() {
    return provideTopicsCarouselDataLoadingStateService();
  }

  public static MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicsCarouselDataLoadingStateService provideTopicsCarouselDataLoadingStateService() {
    // A null result from the module triggers NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideTopicsCarouselDataLoadingStateService());
  }

  /**
   * The JVM initialises this holder, and so INSTANCE, once, on the first create() call.
   */
  public static final class InstanceHolder {
    public static final MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory INSTANCE = new MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory();
  }
}
