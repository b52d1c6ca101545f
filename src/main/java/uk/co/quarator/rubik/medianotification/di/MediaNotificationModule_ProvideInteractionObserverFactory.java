/*
 * Supplies the NotificationObserver that turns notification interactions toward the player: get()
 * takes an SMP from its provider and passes it to MediaNotificationModule's
 * provideInteractionObserver. Its result feeds the broadcast observer binding.
 */
package uk.co.quarator.rubik.medianotification.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationModule_ProvideInteractionObserverFactory implements Factory<NotificationObserver> {
  public final Provider<SMP> smpProvider;

  public MediaNotificationModule_ProvideInteractionObserverFactory(Provider<SMP> smpProvider) {
    this.smpProvider = smpProvider;
  }

  @Override
  public NotificationObserver get() {
    // The SMP is requested on every get(); which player instance comes back is up to its provider.
    return provideInteractionObserver(smpProvider.get());
  }

  public static MediaNotificationModule_ProvideInteractionObserverFactory create(Provider<SMP> smpProvider) {
    return new MediaNotificationModule_ProvideInteractionObserverFactory(smpProvider);
  }

  public static NotificationObserver provideInteractionObserver(SMP smp) {
    // Throws on a null result rather than injecting it.
    return Preconditions.checkNotNullFromProvides(MediaNotificationModule.INSTANCE.provideInteractionObserver(smp));
  }
}
