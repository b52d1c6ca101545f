/*
 * A Dagger factory for the My News view model. It holds one provider for each constructor
 * dependency: the use case, the scheduler, the directions mapper, tracking, the flag service and
 * the carousel view model. On get it resolves all six and calls the constructor with them in that
 * order, so the parameter order and this argument order must match.
 */
package uk.co.quarator.chrysalis.mynews.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyNewsViewModel_Factory implements Factory<MyNewsViewModel> {
  public final Provider<MyNewsUseCase> myNewsUseCaseProvider;

  public final Provider<RxJavaScheduler> schedulerProvider;

  public final Provider<DirectionsMapper> directionsMapperProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<OptimizelyService> optimizelyProvider;

  public final Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider;

  /**
   * Only stores the six providers; nothing is resolved until get.
   */
  public MyNewsViewModel_Factory(Provider<MyNewsUseCase> myNewsUseCaseProvider, Provider<RxJavaScheduler> schedulerProvider, Provider<DirectionsMapper> directionsMapperProvider, Provider<TrackingService> trackingServiceProvider, Provider<OptimizelyService> optimizelyProvider, Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider) {
    this.myNewsUseCaseProvider = myNewsUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.optimizelyProvider = optimizelyProvider;
    this.myTopicsCarouselViewModelProvider = myTopicsCarouselViewModelProvider;
  }

  @Override
  public MyNewsViewModel get() {
    // Each call resolves every provider, the carousel view model included, so each get builds a
    // new view model from whatever the providers return at that moment.
    return newInstance(myNewsUseCaseProvider.get(), schedulerProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get(), optimizelyProvider.get(), myTopicsCarouselViewModelProvider.get());
  }

  public static MyNewsViewModel_Factory create(Provider<MyNewsUseCase> myNewsUseCaseProvider, Provider<RxJavaScheduler> schedulerProvider, Provider<DirectionsMapper> directionsMapperProvider, Provider<TrackingService> trackingServiceProvider, Provider<OptimizelyService> optimizelyProvider, Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider) {
    return new MyNewsViewModel_Factory(myNewsUseCaseProvider, schedulerProvider, directionsMapperProvider, trackingServiceProvider, optimizelyProvider, myTopicsCarouselViewModelProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies; get uses this.
   */
  public static MyNewsViewModel newInstance(MyNewsUseCase myNewsUseCase, RxJavaScheduler scheduler, DirectionsMapper directionsMapper, TrackingService trackingService, OptimizelyService optimizely, MyTopicsCarouselViewModel myTopicsCarouselViewModel) {
    return new MyNewsViewModel(myNewsUseCase, scheduler, directionsMapper, trackingService, optimizely, myTopicsCarouselViewModel);
  }
}
