/*
 * Creates SearchViewModel instances from nine dependency providers covering article search, paging
 * settings, current time, topic lists, monitoring, app config, the search network service and link
 * resolution. get() fetches one value from each provider in field order and hands them to
 * newInstance, which calls the SearchViewModel constructor in that same order. Nothing is cached:
 * every get() builds a new view model, and the stored providers decide whether the dependencies
 * themselves are shared.
 */
package uk.co.quarator.chrysalis.search.ui;

import androidx.paging.PagingConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.network.DispatcherProvider;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider;
import uk.co.quarator.chrysalis.search.network.SearchNetworkService;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  public final Provider<ArticleSearchUseCase> articleSearchUseCaseProvider;

  // Although it is named like the type it supplies, this field is a Provider of
  // DispatcherProvider. The same holds for searchTopicsListProvider, which wraps a
  // SearchTopicsListProvider.
  public final Provider<DispatcherProvider> dispatcherProvider;

  // PagingConfig is an androidx.paging type injected as a ready-made object. Page size and
  // prefetch settings therefore come from whatever binding supplies it, not from this factory.
  public final Provider<PagingConfig> pagingConfigProvider;

  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<SearchTopicsListProvider> searchTopicsListProvider;

  public final Provider<MonitoringService> monitoringServiceProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<SearchNetworkService> searchNetworkServiceProvider;

  public final Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider;

  // The constructor stores the providers without calling them, so a binding that is costly or not
  // yet ready is touched only when a view model is requested.
  public SearchViewModel_Factory(Provider<ArticleSearchUseCase> articleSearchUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PagingConfig> pagingConfigProvider, Provider<CurrentTime> currentTimeProvider,
      Provider<SearchTopicsListProvider> searchTopicsListProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<SearchNetworkService> searchNetworkServiceProvider,
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider) {
    this.articleSearchUseCaseProvider = articleSearchUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pagingConfigProvider = pagingConfigProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.searchTopicsListProvider = searchTopicsListProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.searchNetworkServiceProvider = searchNetworkServiceProvider;
    this.resolveLinkUseCaseProvider = resolveLinkUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // All nine providers are queried left to right. An exception in any of them ends the call
    // before the constructor runs, so no view model is built.
    return newInstance(articleSearchUseCaseProvider.get(), dispatcherProvider.get(), pagingConfigProvider.get(), currentTimeProvider.get(), searchTopicsListProvider.get(), monitoringServiceProvider.get(), appConfigUseCaseProvider.get(), searchNetworkServiceProvider.get(), resolveLinkUseCaseProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ArticleSearchUseCase> articleSearchUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<PagingConfig> pagingConfigProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<SearchTopicsListProvider> searchTopicsListProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<SearchNetworkService> searchNetworkServiceProvider,
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider) {
    return new SearchViewModel_Factory(articleSearchUseCaseProvider, dispatcherProvider, pagingConfigProvider, currentTimeProvider, searchTopicsListProvider, monitoringServiceProvider, appConfigUseCaseProvider, searchNetworkServiceProvider, resolveLinkUseCaseProvider);
  }

  // Arguments go to the constructor without null checks, so a null supplied by any provider
  // reaches SearchViewModel unchanged.
  public static SearchViewModel newInstance(ArticleSearchUseCase articleSearchUseCase,
      DispatcherProvider dispatcherProvider, PagingConfig pagingConfig, CurrentTime currentTime,
      SearchTopicsListProvider searchTopicsListProvider, MonitoringService monitoringService,
      AppConfigUseCase appConfigUseCase, SearchNetworkService searchNetworkService,
      ResolveLinkUseCase resolveLinkUseCase) {
    return new SearchViewModel(articleSearchUseCase, dispatcherProvider, pagingConfig, currentTime, searchTopicsListProvider, monitoringService, appConfigUseCase, searchNetworkService, resolveLinkUseCase);
  }
}
