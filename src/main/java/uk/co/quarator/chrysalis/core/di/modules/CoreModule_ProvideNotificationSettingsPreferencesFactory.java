/*
 * Exposes the NotificationsPreferencesRepository as a NotificationSettingsPreferencesInterface by
 * passing it to CoreModule.provideNotificationSettingsPreferences. The repository comes from the
 * single stored provider on each get. ScopeMetadata is empty, so the binding is unscoped and
 * nothing is cached here.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface;
import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideNotificationSettingsPreferencesFactory implements Factory<NotificationSettingsPreferencesInterface> {
  // Resolved on every get call, so this provider's own scope decides whether the same repository
  // instance is shared.
  public final Provider<NotificationsPreferencesRepository> repositoryProvider;

  public CoreModule_ProvideNotificationSettingsPreferencesFactory(
      Provider<NotificationsPreferencesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationSettingsPreferencesInterface get() {
    return provideNotificationSettingsPreferences(repositoryProvider.get());
  }

  public static CoreModule_ProvideNotificationSettingsPreferencesFactory create(
      Provider<NotificationsPreferencesRepository> repositoryProvider) {
    return new CoreModule_ProvideNotificationSettingsPreferencesFactory(repositoryProvider);
  }

  public static NotificationSettingsPreferencesInterface provideNotificationSettingsPreferences(
      NotificationsPreferencesRepository repository) {
    // A null result from the module raises a NullPointerException here rather than reaching
    // whatever consumes the preferences interface.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideNotificationSettingsPreferences(repository));
  }
}
