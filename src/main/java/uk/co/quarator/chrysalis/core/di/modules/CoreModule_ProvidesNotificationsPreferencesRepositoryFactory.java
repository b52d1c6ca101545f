/*
 * Builds the NotificationsPreferencesRepository binding on top of a SharedPreferencesRepository
 * through CoreModule.providesNotificationsPreferencesRepository. Its output type is the input type
 * of the notification settings preferences factory, which completes a chain from shared
 * preferences to that interface. ScopeMetadata is empty, so the binding is unscoped and each get
 * calls the module anew.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvidesNotificationsPreferencesRepositoryFactory implements Factory<NotificationsPreferencesRepository> {
  public final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  public CoreModule_ProvidesNotificationsPreferencesRepositoryFactory(
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  @Override
  public NotificationsPreferencesRepository get() {
    // The shared preferences repository is fetched on every call, so whether it is reused depends
    // on that provider's own scope.
    return providesNotificationsPreferencesRepository(sharedPreferencesRepositoryProvider.get());
  }

  public static CoreModule_ProvidesNotificationsPreferencesRepositoryFactory create(
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    return new CoreModule_ProvidesNotificationsPreferencesRepositoryFactory(sharedPreferencesRepositoryProvider);
  }

  public static NotificationsPreferencesRepository providesNotificationsPreferencesRepository(
      SharedPreferencesRepository sharedPreferencesRepository) {
    // A null from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providesNotificationsPreferencesRepository(sharedPreferencesRepository));
  }
}
