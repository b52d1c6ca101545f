/*
 * Creates SearchFragment instances by constructor injection from eight dependency providers,
 * including a SearchModule.SearchIsTablet value and a DispatcherProvider. get() draws one value
 * from each provider in declaration order and forwards them to newInstance, which invokes the
 * fragment constructor in that same order. The constructor and create() only store providers, so
 * dependencies are resolved per fragment, at get() time.
 */
package uk.co.quarator.chrysalis.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.search.di.SearchModule;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFragment_Factory implements Factory<SearchFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  public final Provider<DirectionsMapper> directionsMapperProvider;

  // The tablet flag travels as SearchModule's nested SearchIsTablet type, so its binding is looked
  // up by that type.
  public final Provider<SearchModule.SearchIsTablet> searchIsTabletProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<MonitoringService> monitoringServiceProvider;

  // Despite its name, this field is the provider of a DispatcherProvider. The newInstance
  // parameter with the same name is the DispatcherProvider itself.
  public final Provider<DispatcherProvider> dispatcherProvider;

  public SearchFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<SearchModule.SearchIsTablet> searchIsTabletProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.searchIsTabletProvider = searchIsTabletProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchFragment get() {
    // The eight providers are queried left to right on each call. A failure in one stops the rest
    // and no fragment is created. Each success produces a separate SearchFragment.
    return newInstance(viewModelFactoryProvider.get(), trackingServiceProvider.get(), searchTrackingPresenterProvider.get(), directionsMapperProvider.get(), searchIsTabletProvider.get(), optimizelyServiceProvider.get(), monitoringServiceProvider.get(), dispatcherProvider.get());
  }

  // create() mirrors the constructor one for one, so the parameter order here has to match the
  // field assignments above.
  public static SearchFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<SearchModule.SearchIsTablet> searchIsTabletProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SearchFragment_Factory(viewModelFactoryProvider, trackingServiceProvider, searchTrackingPresenterProvider, directionsMapperProvider, searchIsTabletProvider, optimizelyServiceProvider, monitoringServiceProvider, dispatcherProvider);
  }

  // Arguments pass straight through without null checks. Their order mirrors SearchFragment's
  // constructor, so reordering that constructor means reordering this list, get() and create() as
  // well.
  public static SearchFragment newInstance(ViewModelFactory viewModelFactory,
      TrackingService trackingService, SearchTrackingPresenter searchTrackingPresenter,
      DirectionsMapper directionsMapper, SearchModule.SearchIsTablet searchIsTablet,
      OptimizelyService optimizelyService, MonitoringService monitoringService,
      DispatcherProvider dispatcherProvider) {
    return new SearchFragment(viewModelFactory, trackingService, searchTrackingPresenter, directionsMapper, searchIsTablet, optimizelyService, monitoringService, dispatcherProvider);
  }
}
