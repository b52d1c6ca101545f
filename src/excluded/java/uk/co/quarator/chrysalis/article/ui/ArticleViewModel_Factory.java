/*
 * Builds ArticleViewModel objects for Dagger from ten injected Providers. The constructor or the
 * static create method stores the Providers. Each get() call then asks every Provider for one
 * value, in a fixed order, and passes them to newInstance, which calls the ArticleViewModel
 * constructor. No ArticleViewModel is cached, so whether the dependencies are shared between
 * instances depends only on how the supplied Providers scope them.
 */
package uk.co.quarator.chrysalis.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory;
import uk.co.quarator.chrysalis.article.model.ArticleShareProvider;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.readstate.domain.MarkContentReadUseCase;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * The qualifier and scope metadata are empty, so ArticleViewModel is unscoped here and every get()
 * builds a separate instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  // Each field keeps the Provider rather than a resolved value, so every get() asks its Provider
  // again and nothing is resolved before get() runs.
  public final Provider<FetchContentUseCase> fetchContentUseCaseProvider;

  public final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public final Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider;

  public final Provider<ArticleShareProvider> articleShareProviderProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<MarkContentReadUseCase> markContentReadUseCaseProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<RefreshUseCase> refreshUseCaseProvider;

  // Only stores the Providers, so building the factory creates no dependencies; a null Provider
  // fails only when get() dereferences it.
  public ArticleViewModel_Factory(Provider<FetchContentUseCase> fetchContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider,
      Provider<ArticleShareProvider> articleShareProviderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MarkContentReadUseCase> markContentReadUseCaseProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<RefreshUseCase> refreshUseCaseProvider) {
    this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.articleDirectionsMapperFactoryProvider = articleDirectionsMapperFactoryProvider;
    this.articleShareProviderProvider = articleShareProviderProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.markContentReadUseCaseProvider = markContentReadUseCaseProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public ArticleViewModel get() {
    // Resolves the Providers left to right in constructor-argument order; if any Provider throws,
    // no ArticleViewModel is built and the values already resolved are discarded.
    return newInstance(fetchContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), articleDirectionsMapperFactoryProvider.get(), articleShareProviderProvider.get(), trackingServiceProvider.get(), markContentReadUseCaseProvider.get(), appConfigUseCaseProvider.get(), optimizelyServiceProvider.get(), currentTimeProvider.get(), refreshUseCaseProvider.get());
  }

  // Behaves the same as calling the constructor and adds no checks or caching, so two calls with
  // the same Providers give two independent factories.
  public static ArticleViewModel_Factory create(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider,
      Provider<ArticleShareProvider> articleShareProviderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MarkContentReadUseCase> markContentReadUseCaseProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    return new ArticleViewModel_Factory(fetchContentUseCaseProvider, rxJavaSchedulerProvider, articleDirectionsMapperFactoryProvider, articleShareProviderProvider, trackingServiceProvider, markContentReadUseCaseProvider, appConfigUseCaseProvider, optimizelyServiceProvider, currentTimeProvider, refreshUseCaseProvider);
  }

  // Builds the view model from values that are already resolved, bypassing the Providers. The
  // argument order must match the ArticleViewModel constructor, and get() must pass its values in
  // that same order.
  public static ArticleViewModel newInstance(FetchContentUseCase fetchContentUseCase,
      RxJavaScheduler rxJavaScheduler,
      ArticleDirectionsMapperFactory articleDirectionsMapperFactory,
      ArticleShareProvider articleShareProvider, TrackingService trackingService,
      MarkContentReadUseCase markContentReadUseCase, AppConfigUseCase appConfigUseCase,
      OptimizelyService optimizelyService, CurrentTime currentTime, RefreshUseCase refreshUseCase) {
    return new ArticleViewModel(fetchContentUseCase, rxJavaScheduler, articleDirectionsMapperFactory, articleShareProvider, trackingService, markContentReadUseCase, appConfigUseCase, optimizelyService, currentTime, refreshUseCase);
  }
}
