/*
 * Assembles the RatingPromptService from four inputs: the stored prompt preferences, the Play
 * ReviewManager, AppInfo and the AppConfigUseCase. The factory holds one Provider per input. get()
 * resolves them in that order and passes them through the static method to CoreModule's
 * provideRatingPromptService. The static method throws NullPointerException if the result is null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.google.android.play.core.review.ReviewManager;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptPreferenceService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideRatingPromptServiceFactory implements Factory<RatingPromptService> {
  public final Provider<RatingPromptPreferenceService> preferenceServiceProvider;

  public final Provider<ReviewManager> reviewManagerProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  // The providers are stored here but not resolved, so creating the factory does no work and never
  // touches the Play review API.
  public CoreModule_ProvideRatingPromptServiceFactory(Provider<RatingPromptPreferenceService> preferenceServiceProvider, Provider<ReviewManager> reviewManagerProvider, Provider<AppInfo> appInfoProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.appInfoProvider = appInfoProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public RatingPromptService get() {
    // ReviewManager is resolved second, so a failure in the preference service provider stops the
    // call before any ReviewManager is requested.
    return provideRatingPromptService(preferenceServiceProvider.get(), reviewManagerProvider.get(), appInfoProvider.get(), appConfigUseCaseProvider.get());
  }

  public static CoreModule_ProvideRatingPromptServiceFactory create(Provider<RatingPromptPreferenceService> preferenceServiceProvider, Provider<ReviewManager> reviewManagerProvider, Provider<AppInfo> appInfoProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new CoreModule_ProvideRatingPromptServiceFactory(preferenceServiceProvider, reviewManagerProvider, appInfoProvider, appConfigUseCaseProvider);
  }

  public static RatingPromptService provideRatingPromptService(RatingPromptPreferenceService preferenceService, ReviewManager reviewManager, AppInfo appInfo, AppConfigUseCase appConfigUseCase) {
    // Static form for a caller that already holds the four values. It adds nothing but the null
    // check on the module's result.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRatingPromptService(preferenceService, reviewManager, appInfo, appConfigUseCase));
  }
}
