/*
 * Builds SettingsFragment instances for Dagger by keeping one Provider for each of the fragment's
 * nine constructor dependencies and resolving them only when an instance is asked for. Calling
 * get() pulls one value from every provider and passes them to newInstance(), which calls the
 * SettingsFragment constructor directly. create() is a static path to the factory's own
 * constructor. The provider fields are assigned once and never change, so the factory holds no
 * mutable state. Whether two fragments share a dependency object depends entirely on the Provider
 * supplied for it.
 */
package uk.co.quarator.chrysalis.settings.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.settings.FeedbackBuilder;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

/**
 * The empty qualifier metadata records that none of the fragment's dependencies carries a
 * qualifier, so each one is matched by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsFragment_Factory implements Factory<SettingsFragment> {
  /**
   * Each provider field is read only in get(). Adding or removing a dependency therefore means
   * changing the constructor, create(), get() and newInstance() together.
   */
  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<PushService> pushServiceProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<SignInProvider> signInProvider;

  public final Provider<FeedbackBuilder> feedbackBuilderProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get() runs.
   */
  public SettingsFragment_Factory(Provider<TrackingService> trackingServiceProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<PushService> pushServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<SignInProvider> signInProvider, Provider<FeedbackBuilder> feedbackBuilderProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.appInfoProvider = appInfoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.notificationSettingsLauncherProvider = notificationSettingsLauncherProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.signInProvider = signInProvider;
    this.feedbackBuilderProvider = feedbackBuilderProvider;
  }

  @Override
  public SettingsFragment get() {
    // Each call asks every provider again, in constructor-parameter order. A provider that hands
    // out a new object on each request therefore gives every fragment its own instance. Argument
    // positions must match the SettingsFragment constructor exactly.
    return newInstance(trackingServiceProvider.get(), appInfoProvider.get(), preferencesRepositoryProvider.get(), notificationSettingsLauncherProvider.get(), appConfigUseCaseProvider.get(), pushServiceProvider.get(), optimizelyServiceProvider.get(), signInProvider.get(), feedbackBuilderProvider.get());
  }

  /**
   * Performs no checks on its arguments. A null provider is only noticed when get() dereferences
   * it.
   */
  public static SettingsFragment_Factory create(
      Provider<TrackingService> trackingServiceProvider, Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<PushService> pushServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<SignInProvider> signInProvider, Provider<FeedbackBuilder> feedbackBuilderProvider) {
    return new SettingsFragment_Factory(trackingServiceProvider, appInfoProvider, preferencesRepositoryProvider, notificationSettingsLauncherProvider, appConfigUseCaseProvider, pushServiceProvider, optimizelyServiceProvider, signInProvider, feedbackBuilderProvider);
  }

  /**
   * Lets a caller that already holds the resolved dependencies build a fragment without any
   * providers. The argument order mirrors the SettingsFragment constructor.
   */
  public static SettingsFragment newInstance(TrackingService trackingService, AppInfo appInfo,
      PreferencesRepository preferencesRepository,
      NotificationSettingsLauncher notificationSettingsLauncher, AppConfigUseCase appConfigUseCase,
      PushService pushService, OptimizelyService optimizelyService, SignInProvider signInProvider,
      FeedbackBuilder feedbackBuilder) {
    return new SettingsFragment(trackingService, appInfo, preferencesRepository, notificationSettingsLauncher, appConfigUseCase, pushService, optimizelyService, signInProvider, feedbackBuilder);
  }
}
