/*
 * Constructs AppInitialiser from eleven collaborators: offline sync scheduling, preferences,
 * Firebase Remote Config, tracking, segmentation, ChartBeat, Optimizely, a Context, the
 * force-update use case, an Rx scheduler and app info. Each collaborator is held as a Provider, so
 * creating this factory builds nothing, and resolution happens only inside get(). get() resolves
 * the providers and hands the values to newInstance, which calls the AppInitialiser constructor
 * with them in the same order. The singleton scope appears only as annotation metadata, and get()
 * itself builds a new AppInitialiser on each call.
 */
package uk.co.quarator.chrysalis.core.feature;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.ForceUpdateUseCase;
import uk.co.quarator.chrysalis.core.segmentation.SegmentationUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppInitialiser_Factory implements Factory<AppInitialiser> {
  /**
   * Every field is a public final Provider, and none is read until get() runs.
   */
  public final Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<SegmentationUseCase> segmentationUseCaseProvider;

  public final Provider<ChartBeat> chartBeatProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ForceUpdateUseCase> forceUpdateUseCaseProvider;

  public final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public final Provider<AppInfo> appInfoProvider;

  /**
   * Only stores the providers and resolves nothing, so constructing the factory triggers no work
   * in any collaborator.
   */
  public AppInitialiser_Factory(Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SegmentationUseCase> segmentationUseCaseProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<OptimizelyService> optimizelyServiceProvider, Provider<Context> contextProvider,
      Provider<ForceUpdateUseCase> forceUpdateUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider, Provider<AppInfo> appInfoProvider) {
    this.offlineSyncJobSchedulerProvider = offlineSyncJobSchedulerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.segmentationUseCaseProvider = segmentationUseCaseProvider;
    this.chartBeatProvider = chartBeatProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.contextProvider = contextProvider;
    this.forceUpdateUseCaseProvider = forceUpdateUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public AppInitialiser get() {
    // Providers are resolved left to right, from the offline sync scheduler to app info. If one
    // throws, the providers after it are never asked and no AppInitialiser is built.
    return newInstance(offlineSyncJobSchedulerProvider.get(), preferencesRepositoryProvider.get(), firebaseRemoteConfigProvider.get(), trackingServiceProvider.get(), segmentationUseCaseProvider.get(), chartBeatProvider.get(), optimizelyServiceProvider.get(), contextProvider.get(), forceUpdateUseCaseProvider.get(), rxJavaSchedulerProvider.get(), appInfoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so the graph can build the factory through a
   * method call. It performs no checks on the providers it receives.
   */
  public static AppInitialiser_Factory create(
      Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SegmentationUseCase> segmentationUseCaseProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<OptimizelyService> optimizelyServiceProvider, Provider<Context> contextProvider,
      Provider<ForceUpdateUseCase> forceUpdateUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider, Provider<AppInfo> appInfoProvider) {
    return new AppInitialiser_Factory(offlineSyncJobSchedulerProvider, preferencesRepositoryProvider, firebaseRemoteConfigProvider, trackingServiceProvider, segmentationUseCaseProvider, chartBeatProvider, optimizelyServiceProvider, contextProvider, forceUpdateUseCaseProvider, rxJavaSchedulerProvider, appInfoProvider);
  }

  /**
   * Builds an AppInitialiser from already-resolved values, with no Provider involved. The argument
   * order is passed unchanged to the AppInitialiser constructor. A change to that constructor's
   * parameter list therefore has to be mirrored here, in get(), in create() and in the field list.
   */
  public static AppInitialiser newInstance(
      OfflineSyncJobScheduler offlineSyncJobScheduler,
      PreferencesRepository preferencesRepository,
      FirebaseRemoteConfig firebaseRemoteConfig, TrackingService trackingService,
      SegmentationUseCase segmentationUseCase, ChartBeat chartBeat,
      OptimizelyService optimizelyService, Context context,
      ForceUpdateUseCase forceUpdateUseCase, RxJavaScheduler rxJavaScheduler, AppInfo appInfo) {
    return new AppInitialiser(offlineSyncJobScheduler, preferencesRepository, firebaseRemoteConfig, trackingService, segmentationUseCase, chartBeat, optimizelyService, context, forceUpdateUseCase, rxJavaScheduler, appInfo);
  }
}
