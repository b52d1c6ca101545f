/*
 * Builds DiscoveryViewModel objects from fourteen dependencies, each reached through a provider
 * stored at construction. The create method and the constructor only keep the providers; get
 * resolves all fourteen, left to right in declaration order, and hands the results to newInstance,
 * which calls the view-model constructor. Because newInstance always uses new, each get call
 * returns a distinct view model, while whether the dependencies themselves are shared depends on
 * the providers passed in.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.discovery.usecase.OptimizelyFlagUseCase;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * The qualifier named in this annotation is metadata only; no code in this class reads it.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryViewModel_Factory implements Factory<DiscoveryViewModel> {
  // Held as a provider so the use case is not obtained until get runs; the same holds for each of
  // the fourteen provider fields below, all public final and assigned once.
  public final Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider;

  public final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public final Provider<DirectionsMapper> directionsMapperProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider;

  // CurrentTime is obtained from its provider at each get, so a provider giving a fixed time can
  // be supplied without changing this class.
  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<RefreshUseCase> refreshUseCaseProvider;

  public final Provider<RatingPromptService> ratingPromptServiceProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider;

  public final Provider<OptimizelyFlagUseCase> optimizelyFlagUseCaseProvider;

  public final Provider<StringResolver> stringResolverProvider;

  // Stores the providers without calling any of them, so a missing or failing dependency does not
  // show up here but only when get is called.
  public DiscoveryViewModel_Factory(
      Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider,
      Provider<OptimizelyFlagUseCase> optimizelyFlagUseCaseProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.fetchAppCoreContentUseCaseProvider = fetchAppCoreContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.ablFeedUrlBuilderProvider = ablFeedUrlBuilderProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.offlineSyncJobSchedulerProvider = offlineSyncJobSchedulerProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.ratingPromptServiceProvider = ratingPromptServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.modelToAppCoreMapperProvider = modelToAppCoreMapperProvider;
    this.optimizelyFlagUseCaseProvider = optimizelyFlagUseCaseProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  // Provider calls run left to right in argument-list order; if, for example,
  // refreshUseCaseProvider.get throws, the eight providers before it have already been asked and
  // the view model is never built. The argument order must line up one-to-one with the constructor
  // in newInstance, and because all fourteen parameter types differ, a misordered edit fails to
  // compile rather than passing a wrong dependency.
  @Override
  public DiscoveryViewModel get() {
    return newInstance(fetchAppCoreContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get(), ablFeedUrlBuilderProvider.get(), optimizelyServiceProvider.get(), offlineSyncJobSchedulerProvider.get(), currentTimeProvider.get(), refreshUseCaseProvider.get(), ratingPromptServiceProvider.get(), preferencesRepositoryProvider.get(), modelToAppCoreMapperProvider.get(), optimizelyFlagUseCaseProvider.get(), stringResolverProvider.get());
  }

  // Static counterpart of the constructor, taking the same fourteen providers in the same order.
  public static DiscoveryViewModel_Factory create(
      Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<RefreshUseCase> refreshUseCaseProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider,
      Provider<OptimizelyFlagUseCase> optimizelyFlagUseCaseProvider,
      Provider<StringResolver> stringResolverProvider) {
    return new DiscoveryViewModel_Factory(fetchAppCoreContentUseCaseProvider, rxJavaSchedulerProvider, directionsMapperProvider, trackingServiceProvider, ablFeedUrlBuilderProvider, optimizelyServiceProvider, offlineSyncJobSchedulerProvider, currentTimeProvider, refreshUseCaseProvider, ratingPromptServiceProvider, preferencesRepositoryProvider, modelToAppCoreMapperProvider, optimizelyFlagUseCaseProvider, stringResolverProvider);
  }

  // Builds the view model straight from resolved values, bypassing every provider; each call
  // constructs a new DiscoveryViewModel and passes the parameters through unchanged, in the order
  // received.
  public static DiscoveryViewModel newInstance(FetchAppCoreContentUseCase fetchAppCoreContentUseCase,
      RxJavaScheduler rxJavaScheduler, DirectionsMapper directionsMapper,
      TrackingService trackingService, AblFeedUrlBuilder ablFeedUrlBuilder,
      OptimizelyService optimizelyService, OfflineSyncJobScheduler offlineSyncJobScheduler,
      CurrentTime currentTime, RefreshUseCase refreshUseCase,
      RatingPromptService ratingPromptService, PreferencesRepository preferencesRepository,
      ModelToAppCoreMapper modelToAppCoreMapper, OptimizelyFlagUseCase optimizelyFlagUseCase,
      StringResolver stringResolver) {
    return new DiscoveryViewModel(fetchAppCoreContentUseCase, rxJavaScheduler, directionsMapper, trackingService, ablFeedUrlBuilder, optimizelyService, offlineSyncJobScheduler, currentTime, refreshUseCase, ratingPromptService, preferencesRepository, modelToAppCoreMapper, optimizelyFlagUseCase, stringResolver);
  }
}
