/*
 * Constructs AppCoreArticleViewModel for Dagger from ten dependencies, each held as a provider
 * field. The constructor and create only store the providers. get() calls every provider once, in
 * field order, and passes the results to newInstance, which calls the view model's constructor.
 * Nothing is cached, so each get() yields a new view model. Whether its dependencies are shared
 * with other objects depends on each provider.
 */
package uk.co.quarator.chrysalis.article.ui.appcorearticle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppCoreArticleViewModel_Factory implements Factory<AppCoreArticleViewModel> {
  public final Provider<ArticlePagerService> articlePagerServiceProvider;

  public final Provider<ChartBeat> chartBeatDelegateProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * This OptimizelyService comes from the uk.co.quarator.android.optimizely package. It is a
   * different type from the core optimizely OptimizelyService that NativeArticlePageFragment
   * takes.
   */
  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  public final Provider<MonitoringService> monitoringServiceProvider;

  /**
   * dispatcherProvider is itself a Provider of a DispatcherProvider. get() unwraps one level and
   * passes the DispatcherProvider to the view model.
   */
  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<RefreshUseCase> refreshUseCaseProvider;

  public final Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider;

  /**
   * Parameters are positional. The order here, in create, in get() and in newInstance has to match
   * the AppCoreArticleViewModel constructor. A dependency added to that constructor needs a new
   * provider in each of these places.
   */
  public AppCoreArticleViewModel_Factory(Provider<ArticlePagerService> articlePagerServiceProvider, Provider<ChartBeat> chartBeatDelegateProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<OptimizelyService> optimizelyServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<SearchTrackingPresenter> searchTrackingPresenterProvider, Provider<MonitoringService> monitoringServiceProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<RefreshUseCase> refreshUseCaseProvider, Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider) {
    this.articlePagerServiceProvider = articlePagerServiceProvider;
    this.chartBeatDelegateProvider = chartBeatDelegateProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.modelToAppCoreMapperProvider = modelToAppCoreMapperProvider;
  }

  @Override
  public AppCoreArticleViewModel get() {
    // Java evaluates the arguments left to right. If one provider throws, the providers after it
    // are not called and no view model is returned.
    return newInstance(articlePagerServiceProvider.get(), chartBeatDelegateProvider.get(), preferencesRepositoryProvider.get(), optimizelyServiceProvider.get(), trackingServiceProvider.get(), searchTrackingPresenterProvider.get(), monitoringServiceProvider.get(), dispatcherProvider.get(), refreshUseCaseProvider.get(), modelToAppCoreMapperProvider.get());
  }

  /**
   * Returns a new factory on each call, the same as calling the constructor.
   */
  public static AppCoreArticleViewModel_Factory create(Provider<ArticlePagerService> articlePagerServiceProvider, Provider<ChartBeat> chartBeatDelegateProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<OptimizelyService> optimizelyServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<SearchTrackingPresenter> searchTrackingPresenterProvider, Provider<MonitoringService> monitoringServiceProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<RefreshUseCase> refreshUseCaseProvider, Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider) {
    return new AppCoreArticleViewModel_Factory(articlePagerServiceProvider, chartBeatDelegateProvider, preferencesRepositoryProvider, optimizelyServiceProvider, trackingServiceProvider, searchTrackingPresenterProvider, monitoringServiceProvider, dispatcherProvider, refreshUseCaseProvider, modelToAppCoreMapperProvider);
  }

  /**
   * Builds the view model straight from dependencies already in hand, with no providers involved.
   * get() delegates here, so both paths construct it the same way.
   */
  public static AppCoreArticleViewModel newInstance(ArticlePagerService articlePagerService, ChartBeat chartBeatDelegate, PreferencesRepository preferencesRepository, OptimizelyService optimizelyService, TrackingService trackingService, SearchTrackingPresenter searchTrackingPresenter, MonitoringService monitoringService, DispatcherProvider dispatcher, RefreshUseCase refreshUseCase, ModelToAppCoreMapper modelToAppCoreMapper) {
    return new AppCoreArticleViewModel(articlePagerService, chartBeatDelegate, preferencesRepository, optimizelyService, trackingService, searchTrackingPresenter, monitoringService, dispatcher, refreshUseCase, modelToAppCoreMapper);
  }
}
