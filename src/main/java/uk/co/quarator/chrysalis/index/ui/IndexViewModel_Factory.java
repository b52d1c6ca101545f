/*
 * Builds IndexViewModel from five providers, one per constructor parameter. get reads each
 * provider and passes the results to newInstance in constructor order, so every call makes a new
 * view model. create only wraps the providers, and newInstance builds from instances already in
 * hand.
 */
package uk.co.quarator.chrysalis.index.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class IndexViewModel_Factory implements Factory<IndexViewModel> {
  public final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  public final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public final Provider<DirectionsMapper> directionsMapperProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  /**
   * Within IndexComponent this provider's manager comes from NoOpFollowsManagerModule, so the view
   * model's follow calls there all fail.
   */
  public final Provider<FollowsManager> followsManagerProvider;

  public IndexViewModel_Factory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<FollowsManager> followsManagerProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.followsManagerProvider = followsManagerProvider;
  }

  @Override
  public IndexViewModel get() {
    // The order is use case, scheduler, mapper, tracking service, then follows manager, the same
    // as IndexViewModel's constructor; swapping two providers of different types would not
    // compile.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get(), followsManagerProvider.get());
  }

  public static IndexViewModel_Factory create(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<FollowsManager> followsManagerProvider) {
    return new IndexViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, directionsMapperProvider, trackingServiceProvider, followsManagerProvider);
  }

  public static IndexViewModel newInstance(FetchRubikContentUseCase fetchRubikContentUseCase, RxJavaScheduler rxJavaScheduler, DirectionsMapper directionsMapper, TrackingService trackingService, FollowsManager followsManager) {
    return new IndexViewModel(fetchRubikContentUseCase, rxJavaScheduler, directionsMapper, trackingService, followsManager);
  }
}
