/*
 * Supplies NotificationSettingsViewModel instances, each built around a
 * NotificationsPreferencesRepository obtained from one provider. get() resolves the provider and
 * hands the value to newInstance(), and create() builds the factory itself.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  /**
   * Held as a Provider so the repository is not resolved when the factory is built, only when
   * get() is called.
   */
  public final Provider<NotificationsPreferencesRepository> notificationsPreferencesRepositoryProvider;

  public NotificationSettingsViewModel_Factory(
      Provider<NotificationsPreferencesRepository> notificationsPreferencesRepositoryProvider) {
    this.notificationsPreferencesRepositoryProvider = notificationsPreferencesRepositoryProvider;
  }

  @Override
  public NotificationSettingsViewModel get() {
    return newInstance(notificationsPreferencesRepositoryProvider.get());
  }

  public static NotificationSettingsViewModel_Factory create(
      Provider<NotificationsPreferencesRepository> notificationsPreferencesRepositoryProvider) {
    return new NotificationSettingsViewModel_Factory(notificationsPreferencesRepositoryProvider);
  }

  /**
   * Builds the view model directly from an already-resolved repository, without going through any
   * provider.
   */
  public static NotificationSettingsViewModel newInstance(
      NotificationsPreferencesRepository notificationsPreferencesRepository) {
    return new NotificationSettingsViewModel(notificationsPreferencesRepository);
  }
}
