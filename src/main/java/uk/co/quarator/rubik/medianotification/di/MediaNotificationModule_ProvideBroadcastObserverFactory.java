/*
 * Supplies the BroadcastObserver that MediaNotificationServiceController registers while the
 * notification shows. It is made by MediaNotificationModule's provideBroadcastObserver from a
 * NotificationObserver, which itself comes from the interaction observer binding built on SMP. So
 * broadcasts from the notification reach the player through this chain.
 */
package uk.co.quarator.rubik.medianotification.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationModule_ProvideBroadcastObserverFactory implements Factory<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> {
  public final Provider<NotificationObserver> observerProvider;

  public MediaNotificationModule_ProvideBroadcastObserverFactory(Provider<NotificationObserver> observerProvider) {
    this.observerProvider = observerProvider;
  }

  @Override
  public NotificationSystemImpl.BroadcastInterface.BroadcastObserver get() {
    // The NotificationObserver is fetched on each call, so a new observer may come back each time
    // unless its provider shares one.
    return provideBroadcastObserver(observerProvider.get());
  }

  public static MediaNotificationModule_ProvideBroadcastObserverFactory create(Provider<NotificationObserver> observerProvider) {
    return new MediaNotificationModule_ProvideBroadcastObserverFactory(observerProvider);
  }

  public static NotificationSystemImpl.BroadcastInterface.BroadcastObserver provideBroadcastObserver(NotificationObserver observer) {
    // A null from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(MediaNotificationModule.INSTANCE.provideBroadcastObserver(observer));
  }
}
