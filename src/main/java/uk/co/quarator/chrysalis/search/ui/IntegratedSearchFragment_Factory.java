/*
 * Creates IntegratedSearchFragment instances by constructor injection from six dependency
 * providers. Each get() call fetches one value from every provider, in the order the fields are
 * declared, and passes them to newInstance, which calls the fragment constructor directly.
 * create() and the public constructor both only store the providers, so nothing is resolved until
 * get() runs.
 */
package uk.co.quarator.chrysalis.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegratedSearchFragment_Factory implements Factory<IntegratedSearchFragment> {
  // The six provider fields are fixed at construction and read only inside get(). Changing the
  // fragment's constructor means this list, the constructor, create() and newInstance must all
  // change together, in the same order.
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<DirectionsMapper> directionsMapperProvider;

  public final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<MonitoringService> monitoringServiceProvider;

  // The providers are stored without being called, so an expensive or cyclic dependency stays
  // unresolved until a fragment is actually requested.
  public IntegratedSearchFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  @Override
  public IntegratedSearchFragment get() {
    // Arguments are resolved left to right. If any provider throws, the later ones are never
    // queried and no fragment is built. Every successful call yields a new fragment object.
    return newInstance(viewModelFactoryProvider.get(), directionsMapperProvider.get(), searchTrackingPresenterProvider.get(), optimizelyServiceProvider.get(), appConfigUseCaseProvider.get(), monitoringServiceProvider.get());
  }

  public static IntegratedSearchFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    return new IntegratedSearchFragment_Factory(viewModelFactoryProvider, directionsMapperProvider, searchTrackingPresenterProvider, optimizelyServiceProvider, appConfigUseCaseProvider, monitoringServiceProvider);
  }

  // Unlike the module-backed factories, nothing here null-checks the arguments, so a null from a
  // provider reaches the fragment constructor as it is.
  public static IntegratedSearchFragment newInstance(ViewModelFactory viewModelFactory,
      DirectionsMapper directionsMapper, SearchTrackingPresenter searchTrackingPresenter,
      OptimizelyService optimizelyService, AppConfigUseCase appConfigUseCase,
      MonitoringService monitoringService) {
    return new IntegratedSearchFragment(viewModelFactory, directionsMapper, searchTrackingPresenter, optimizelyService, appConfigUseCase, monitoringService);
  }
}
