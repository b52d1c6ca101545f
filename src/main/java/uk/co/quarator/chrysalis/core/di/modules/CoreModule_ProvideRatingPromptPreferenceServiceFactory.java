/*
 * Supplies RatingPromptPreferenceService by combining a PreferencesRepository, a CurrentTime
 * source and AppInfo in CoreModule.provideRatingPromptPreferenceService. get resolves the three
 * providers in that order and null-checks the module's result. The Singleton value in
 * ScopeMetadata records the scope, but the factory itself caches nothing, so each get call builds
 * through the module again.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptPreferenceService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideRatingPromptPreferenceServiceFactory implements Factory<RatingPromptPreferenceService> {
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  // The service receives time through this CurrentTime binding, so the clock it sees is whatever
  // the graph provides for CurrentTime.
  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<AppInfo> appInfoProvider;

  public CoreModule_ProvideRatingPromptPreferenceServiceFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<AppInfo> appInfoProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public RatingPromptPreferenceService get() {
    return provideRatingPromptPreferenceService(preferencesRepositoryProvider.get(), currentTimeProvider.get(), appInfoProvider.get());
  }

  public static CoreModule_ProvideRatingPromptPreferenceServiceFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<AppInfo> appInfoProvider) {
    return new CoreModule_ProvideRatingPromptPreferenceServiceFactory(preferencesRepositoryProvider, currentTimeProvider, appInfoProvider);
  }

  // Callable without a factory when all three dependencies are already resolved.
  public static RatingPromptPreferenceService provideRatingPromptPreferenceService(
      PreferencesRepository preferencesRepository, CurrentTime currentTime, AppInfo appInfo) {
    // A null from the module surfaces as a NullPointerException here rather than inside a consumer
    // of the service.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRatingPromptPreferenceService(preferencesRepository, currentTime, appInfo));
  }
}
