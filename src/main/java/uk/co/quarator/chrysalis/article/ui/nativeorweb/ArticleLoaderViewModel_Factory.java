/*
 * Dagger factory for ArticleLoaderViewModel, the view model that loads one page of the article
 * pager. Its six providers are kept as given. get resolves each provider once and calls
 * newInstance, which passes the values to the constructor in the same order, so every call returns
 * a new view model.
 */
package uk.co.quarator.chrysalis.article.ui.nativeorweb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.network.DispatcherProvider;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleLoaderViewModel_Factory implements Factory<ArticleLoaderViewModel> {
  public final Provider<ArticlePagerService> articlePagerServiceProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<RatingPromptService> ratingPromptServiceProvider;

  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<MonitoringService> monitoringServiceProvider;

  /**
   * Named dispatcherProvider but holds a Provider of DispatcherProvider; get unwraps it once, and
   * the result reaches the view model as its dispatcher parameter.
   */
  public final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get runs.
   */
  public ArticleLoaderViewModel_Factory(Provider<ArticlePagerService> articlePagerServiceProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<RatingPromptService> ratingPromptServiceProvider, Provider<CurrentTime> currentTimeProvider, Provider<MonitoringService> monitoringServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.articlePagerServiceProvider = articlePagerServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.ratingPromptServiceProvider = ratingPromptServiceProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ArticleLoaderViewModel get() {
    // Argument order is pager service, preferences, rating prompt service, current time,
    // monitoring service, then dispatcher. Each provider is asked once per call, and whether it
    // returns the same instance again depends on its binding.
    return newInstance(articlePagerServiceProvider.get(), preferencesRepositoryProvider.get(), ratingPromptServiceProvider.get(), currentTimeProvider.get(), monitoringServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Takes the same six providers in the same order as the constructor and only wraps them.
   */
  public static ArticleLoaderViewModel_Factory create(Provider<ArticlePagerService> articlePagerServiceProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<RatingPromptService> ratingPromptServiceProvider, Provider<CurrentTime> currentTimeProvider, Provider<MonitoringService> monitoringServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new ArticleLoaderViewModel_Factory(articlePagerServiceProvider, preferencesRepositoryProvider, ratingPromptServiceProvider, currentTimeProvider, monitoringServiceProvider, dispatcherProvider);
  }

  /**
   * Path for callers that already hold all six values; get ends here too, so both paths build the
   * view model with a single constructor call.
   */
  public static ArticleLoaderViewModel newInstance(ArticlePagerService articlePagerService, PreferencesRepository preferencesRepository, RatingPromptService ratingPromptService, CurrentTime currentTime, MonitoringService monitoringService, DispatcherProvider dispatcher) {
    return new ArticleLoaderViewModel(articlePagerService, preferencesRepository, ratingPromptService, currentTime, monitoringService, dispatcher);
  }
}
