/*
 * Lets Dagger build ListenViewModel from five providers. get() resolves all of them and passes the
 * values, in constructor order, to newInstance, so each call creates a separate view model.
 * create() only stores the providers, and newInstance can be called directly with ready values.
 */
package uk.co.quarator.chrysalis.listenscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ListenViewModel_Factory implements Factory<ListenViewModel> {
  public final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  public final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  /**
   * Whoever calls create() chooses which provider lands here, so the qualifier is matched at
   * wiring time, not inside this class.
   */
  public final Provider<DirectionsMapper> directionsMapperProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public ListenViewModel_Factory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.ablFeedUrlBuilderProvider = ablFeedUrlBuilderProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public ListenViewModel get() {
    // Every call resolves all five providers, so an unscoped dependency behind any of them is
    // built again for each view model. The order follows the ListenViewModel constructor: use
    // case, scheduler, URL builder, mapper, tracking service.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), ablFeedUrlBuilderProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get());
  }

  public static ListenViewModel_Factory create(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new ListenViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, ablFeedUrlBuilderProvider, directionsMapperProvider, trackingServiceProvider);
  }

  /**
   * Static entry for callers that already hold all five values; it skips the providers entirely.
   */
  public static ListenViewModel newInstance(FetchRubikContentUseCase fetchRubikContentUseCase, RxJavaScheduler rxJavaScheduler, AblFeedUrlBuilder ablFeedUrlBuilder, DirectionsMapper directionsMapper, TrackingService trackingService) {
    return new ListenViewModel(fetchRubikContentUseCase, rxJavaScheduler, ablFeedUrlBuilder, directionsMapper, trackingService);
  }
}
