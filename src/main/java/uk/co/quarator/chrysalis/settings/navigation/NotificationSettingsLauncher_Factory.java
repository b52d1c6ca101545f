/*
 * Supplies NotificationSettingsLauncher to Dagger from one PushService provider, which is read on
 * each get. The static create wraps a provider in a new factory. The static newInstance builds a
 * launcher around a service the caller already holds.
 */
package uk.co.quarator.chrysalis.settings.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.push_notifications.PushService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsLauncher_Factory implements Factory<NotificationSettingsLauncher> {
  public final Provider<PushService> pushServiceProvider;

  public NotificationSettingsLauncher_Factory(Provider<PushService> pushServiceProvider) {
    this.pushServiceProvider = pushServiceProvider;
  }

  @Override
  public NotificationSettingsLauncher get() {
    // No instance is kept, so every call builds a new launcher around whatever the provider
    // returns at that moment.
    return newInstance(pushServiceProvider.get());
  }

  public static NotificationSettingsLauncher_Factory create(
      Provider<PushService> pushServiceProvider) {
    return new NotificationSettingsLauncher_Factory(pushServiceProvider);
  }

  public static NotificationSettingsLauncher newInstance(PushService pushService) {
    return new NotificationSettingsLauncher(pushService);
  }
}
