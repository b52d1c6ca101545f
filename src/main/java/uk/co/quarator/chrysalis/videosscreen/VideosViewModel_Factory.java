/*
 * Builds VideosViewModel from seven providers, one for each constructor argument. get reads all of
 * them in constructor order and returns a new view model on each call. create wraps the providers,
 * and newInstance builds the view model from values that are already resolved.
 */
package uk.co.quarator.chrysalis.videosscreen;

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
 * Records that one of the parameters carries the javax.inject.Named qualifier; here that is the
 * directions mapper.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class VideosViewModel_Factory implements Factory<VideosViewModel> {
  public final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  public final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  /**
   * Only this builder reaches the subclass, which uses it for contentId. The other arguments go to
   * ContentListViewModel.
   */
  public final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  /**
   * Supplies the directions mapper that the view model's constructor asks for under the name
   * "Videos".
   */
  public final Provider<DirectionsMapper> directionsMapperProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<RefreshUseCase> refreshUseCaseProvider;

  public VideosViewModel_Factory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.ablFeedUrlBuilderProvider = ablFeedUrlBuilderProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public VideosViewModel get() {
    // The arguments are positional, so this order has to match the constructor's parameter order
    // exactly.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), ablFeedUrlBuilderProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get(), currentTimeProvider.get(), refreshUseCaseProvider.get());
  }

  public static VideosViewModel_Factory create(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    // Reads none of the providers until get is called.
    return new VideosViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, ablFeedUrlBuilderProvider, directionsMapperProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);
  }

  public static VideosViewModel newInstance(FetchRubikContentUseCase fetchRubikContentUseCase, RxJavaScheduler rxJavaScheduler, AblFeedUrlBuilder ablFeedUrlBuilder, DirectionsMapper directionsMapper, TrackingService trackingService, CurrentTime currentTime, RefreshUseCase refreshUseCase) {
    // Builds the view model directly from values, without providers.
    return new VideosViewModel(fetchRubikContentUseCase, rxJavaScheduler, ablFeedUrlBuilder, directionsMapper, trackingService, currentTime, refreshUseCase);
  }
}
