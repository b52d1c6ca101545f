/*
 * Builds MediaNotificationServiceController for injection: the three providers give its launcher,
 * broadcast interface and broadcast observer, and newInstance hands them to the constructor.
 * create and the constructor only store the providers; nothing is fetched until get().
 */
package uk.co.quarator.rubik.medianotification.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaNotificationServiceController_Factory implements Factory<MediaNotificationServiceController> {
  public final Provider<MediaNotificationServiceLauncher> launcherProvider;

  public final Provider<NotificationSystemImpl.BroadcastInterface> broadcastProvider;

  public final Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> broadcastObserverProvider;

  public MediaNotificationServiceController_Factory(Provider<MediaNotificationServiceLauncher> launcherProvider, Provider<NotificationSystemImpl.BroadcastInterface> broadcastProvider, Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> broadcastObserverProvider) {
    this.launcherProvider = launcherProvider;
    this.broadcastProvider = broadcastProvider;
    this.broadcastObserverProvider = broadcastObserverProvider;
  }

  @Override
  public MediaNotificationServiceController get() {
    // Each get() fetches from all three providers and constructs a new controller, so two calls
    // give two controllers, each with its own isShowing flag and its own registration state. A
    // controller that is shown must be hidden through the same instance.
    return newInstance(launcherProvider.get(), broadcastProvider.get(), broadcastObserverProvider.get());
  }

  public static MediaNotificationServiceController_Factory create(Provider<MediaNotificationServiceLauncher> launcherProvider, Provider<NotificationSystemImpl.BroadcastInterface> broadcastProvider, Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> broadcastObserverProvider) {
    return new MediaNotificationServiceController_Factory(launcherProvider, broadcastProvider, broadcastObserverProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a controller without providers.
   */
  public static MediaNotificationServiceController newInstance(MediaNotificationServiceLauncher launcher, NotificationSystemImpl.BroadcastInterface broadcast, NotificationSystemImpl.BroadcastInterface.BroadcastObserver broadcastObserver) {
    return new MediaNotificationServiceController(launcher, broadcast, broadcastObserver);
  }
}
