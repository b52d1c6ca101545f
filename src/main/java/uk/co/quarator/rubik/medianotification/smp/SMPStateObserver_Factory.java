/*
 * Builds SMPStateObserver objects for Dagger. Each get() asks both providers for their current
 * values and passes them to the constructor through newInstance, controller first, so nothing is
 * cached between calls. create() only wraps two providers in a new factory. newInstance serves
 * callers that already hold both dependencies.
 */
package uk.co.quarator.rubik.medianotification.smp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SMPStateObserver_Factory implements Factory<SMPStateObserver> {
  /**
   * Asked on every get(). Whether it gives one shared controller or a new one each time depends on
   * its binding.
   */
  public final Provider<MediaNotificationServiceController> controllerProvider;

  public final Provider<ImageTransformer> imageTransformerProvider;

  public SMPStateObserver_Factory(Provider<MediaNotificationServiceController> controllerProvider, Provider<ImageTransformer> imageTransformerProvider) {
    this.controllerProvider = controllerProvider;
    this.imageTransformerProvider = imageTransformerProvider;
  }

  @Override
  public SMPStateObserver get() {
    return newInstance(controllerProvider.get(), imageTransformerProvider.get());
  }

  public static SMPStateObserver_Factory create(Provider<MediaNotificationServiceController> controllerProvider, Provider<ImageTransformer> imageTransformerProvider) {
    return new SMPStateObserver_Factory(controllerProvider, imageTransformerProvider);
  }

  public static SMPStateObserver newInstance(MediaNotificationServiceController controller, ImageTransformer imageTransformer) {
    return new SMPStateObserver(controller, imageTransformer);
  }
}
