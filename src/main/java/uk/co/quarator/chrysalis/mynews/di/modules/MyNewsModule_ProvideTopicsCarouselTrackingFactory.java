/*
 * Provides TopicsCarouselTracking to Dagger through MyNewsModule. A single stateless factory
 * instance is reused for every create() call, while each get() returns a new tracking object.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselTracking;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideTopicsCarouselTrackingFactory implements Factory<TopicsCarouselTracking> {
  @Override
  public TopicsCarouselTracking get() {
    return provideTopicsCarouselTracking();
  }

  public static MyNewsModule_ProvideTopicsCarouselTrackingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicsCarouselTracking provideTopicsCarouselTracking() {
    // Throws NullPointerException if the module function returns null.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideTopicsCarouselTracking());
  }

  /**
   * INSTANCE is created lazily when this holder class is first referenced.
   */
  public static final class InstanceHolder {
    public static final MyNewsModule_ProvideTopicsCarouselTrackingFactory INSTANCE = new MyNewsModule_ProvideTopicsCarouselTrackingFactory();
  }
}
