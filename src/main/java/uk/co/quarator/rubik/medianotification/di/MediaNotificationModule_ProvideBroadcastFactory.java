/*
 * Supplies the notification system's BroadcastInterface from a Context: get() takes a Context from
 * its provider and passes it to MediaNotificationModule's provideBroadcast. The controller later
 * registers and unregisters its broadcast observer on the interface made here.
 */
package uk.co.quarator.rubik.medianotification.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.content.Context;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationModule_ProvideBroadcastFactory implements Factory<NotificationSystemImpl.BroadcastInterface> {
  public final Provider<Context> contextProvider;

  public MediaNotificationModule_ProvideBroadcastFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSystemImpl.BroadcastInterface get() {
    // Nothing is cached, so each get() asks the module again with a freshly provided Context.
    return provideBroadcast(contextProvider.get());
  }

  public static MediaNotificationModule_ProvideBroadcastFactory create(Provider<Context> contextProvider) {
    return new MediaNotificationModule_ProvideBroadcastFactory(contextProvider);
  }

  public static NotificationSystemImpl.BroadcastInterface provideBroadcast(Context context) {
    // A null from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(MediaNotificationModule.INSTANCE.provideBroadcast(context));
  }
}
