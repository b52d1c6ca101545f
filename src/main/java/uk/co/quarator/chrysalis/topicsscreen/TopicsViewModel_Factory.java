/*
 * Supplies TopicsViewModel instances from seven providers, covering the content-fetch use case,
 * the scheduler, the directions mapper, the feed URL builder, tracking, the current time and the
 * refresh use case. get() resolves every provider once per request and passes the values to
 * newInstance(), which calls the TopicsViewModel constructor. create() builds the factory from the
 * same seven providers in the same order. Nothing is resolved until get() runs, and the provider
 * fields never change after construction, so each view model sees whatever its providers return at
 * the time it is built.
 */
package uk.co.quarator.chrysalis.topicsscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * The qualifier metadata records that a javax.inject.Named qualifier is used among this view
 * model's dependencies. At least one provider is therefore matched by type plus name rather than
 * type alone, which must be kept when rebinding it. Which dependency carries the name is not
 * recorded in this class.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TopicsViewModel_Factory implements Factory<TopicsViewModel> {
  public final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  public final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public final Provider<DirectionsMapper> directionsMapperProvider;

  public final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<RefreshUseCase> refreshUseCaseProvider;

  /**
   * Parameter order is the contract shared with create(), get() and newInstance(). Reordering one
   * without the others passes values to the wrong constructor slots.
   */
  public TopicsViewModel_Factory(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.ablFeedUrlBuilderProvider = ablFeedUrlBuilderProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public TopicsViewModel get() {
    // Resolves all seven providers afresh each time, so a scheduler or time source that is rebound
    // per request gives each view model its own object.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), directionsMapperProvider.get(), ablFeedUrlBuilderProvider.get(), trackingServiceProvider.get(), currentTimeProvider.get(), refreshUseCaseProvider.get());
  }

  /**
   * Mirrors the constructor one-for-one and performs no checks. A null provider only fails when
   * get() dereferences it.
   */
  public static TopicsViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    return new TopicsViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, directionsMapperProvider, ablFeedUrlBuilderProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, so the caller decides whether any
   * of the seven objects are shared.
   */
  public static TopicsViewModel newInstance(
      FetchRubikContentUseCase fetchRubikContentUseCase, RxJavaScheduler rxJavaScheduler,
      DirectionsMapper directionsMapper, AblFeedUrlBuilder ablFeedUrlBuilder,
      TrackingService trackingService, CurrentTime currentTime, RefreshUseCase refreshUseCase) {
    return new TopicsViewModel(fetchRubikContentUseCase, rxJavaScheduler, directionsMapper, ablFeedUrlBuilder, trackingService, currentTime, refreshUseCase);
  }
}
