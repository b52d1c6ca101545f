/*
 * Builds SMPViewModel objects for Dagger from a context, the SMP player, the media notification
 * and the player options, read from their providers on each get() and passed to newInstance in
 * constructor order. Building has an effect: the view model's constructor binds the media
 * notification, which stays bound until the model is cleared. So each get() means one bind.
 */
package uk.co.quarator.rubik.mediaplayer;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.android.media.player.MediaPlayerOptions;
import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.smpan.SMP;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPViewModel_Factory implements Factory<SMPViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<SMP> smpProvider;

  public final Provider<MediaNotification> mediaNotificationProvider;

  public final Provider<MediaPlayerOptions> mediaPlayerOptionsProvider;

  public SMPViewModel_Factory(Provider<Context> contextProvider, Provider<SMP> smpProvider, Provider<MediaNotification> mediaNotificationProvider, Provider<MediaPlayerOptions> mediaPlayerOptionsProvider) {
    this.contextProvider = contextProvider;
    this.smpProvider = smpProvider;
    this.mediaNotificationProvider = mediaNotificationProvider;
    this.mediaPlayerOptionsProvider = mediaPlayerOptionsProvider;
  }

  @Override
  public SMPViewModel get() {
    // Call get() only when the view model is to be kept. An extra instance that is never cleared
    // never unbinds its notification.
    return newInstance(contextProvider.get(), smpProvider.get(), mediaNotificationProvider.get(), mediaPlayerOptionsProvider.get());
  }

  public static SMPViewModel_Factory create(Provider<Context> contextProvider, Provider<SMP> smpProvider, Provider<MediaNotification> mediaNotificationProvider, Provider<MediaPlayerOptions> mediaPlayerOptionsProvider) {
    return new SMPViewModel_Factory(contextProvider, smpProvider, mediaNotificationProvider, mediaPlayerOptionsProvider);
  }

  public static SMPViewModel newInstance(Context context, SMP smp, MediaNotification mediaNotification, MediaPlayerOptions mediaPlayerOptions) {
    return new SMPViewModel(context, smp, mediaNotification, mediaPlayerOptions);
  }
}
