/*
 * Builds MediaNotificationServiceLauncher for injection from a Context provider: get() fetches a
 * Context and newInstance wraps it in a new launcher.
 */
package uk.co.quarator.rubik.medianotification.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.content.Context;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaNotificationServiceLauncher_Factory implements Factory<MediaNotificationServiceLauncher> {
  public final Provider<Context> contextProvider;

  public MediaNotificationServiceLauncher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaNotificationServiceLauncher get() {
    // A new launcher is made on each get(). It keeps whatever Context the provider returns and
    // uses it both to start and to stop the service.
    return newInstance(contextProvider.get());
  }

  public static MediaNotificationServiceLauncher_Factory create(Provider<Context> contextProvider) {
    return new MediaNotificationServiceLauncher_Factory(contextProvider);
  }

  public static MediaNotificationServiceLauncher newInstance(Context context) {
    return new MediaNotificationServiceLauncher(context);
  }
}
