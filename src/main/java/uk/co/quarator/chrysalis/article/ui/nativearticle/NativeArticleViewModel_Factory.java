/*
 * Dagger factory for NativeArticleViewModel. It keeps a Provider for each of the view model's five
 * dependencies. get asks each provider for a value and hands the values to newInstance, which
 * calls the constructor, so every get yields a new view model. create and the constructor take the
 * same providers in the same order.
 */
package uk.co.quarator.chrysalis.article.ui.nativearticle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeArticleViewModel_Factory implements Factory<NativeArticleViewModel> {
  public final Provider<ArticlePagerService> articlePagerServiceProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<RefreshUseCase> refreshUseCaseProvider;

  public final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  /**
   * Only stores the providers; none of them is called until get.
   */
  public NativeArticleViewModel_Factory(Provider<ArticlePagerService> articlePagerServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<OptimizelyService> optimizelyServiceProvider, Provider<RefreshUseCase> refreshUseCaseProvider, Provider<SearchTrackingPresenter> searchTrackingPresenterProvider) {
    this.articlePagerServiceProvider = articlePagerServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
  }

  @Override
  public NativeArticleViewModel get() {
    // The order must match the Kotlin constructor: pager service, tracking service, Optimizely
    // service, refresh use case, then search tracking presenter.
    return newInstance(articlePagerServiceProvider.get(), trackingServiceProvider.get(), optimizelyServiceProvider.get(), refreshUseCaseProvider.get(), searchTrackingPresenterProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving any of them.
   */
  public static NativeArticleViewModel_Factory create(Provider<ArticlePagerService> articlePagerServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<OptimizelyService> optimizelyServiceProvider, Provider<RefreshUseCase> refreshUseCaseProvider, Provider<SearchTrackingPresenter> searchTrackingPresenterProvider) {
    return new NativeArticleViewModel_Factory(articlePagerServiceProvider, trackingServiceProvider, optimizelyServiceProvider, refreshUseCaseProvider, searchTrackingPresenterProvider);
  }

  /**
   * Builds the view model from services already made, as get does after resolving its providers; a
   * caller holding all five can skip the providers this way.
   */
  public static NativeArticleViewModel newInstance(ArticlePagerService articlePagerService, TrackingService trackingService, OptimizelyService optimizelyService, RefreshUseCase refreshUseCase, SearchTrackingPresenter searchTrackingPresenter) {
    return new NativeArticleViewModel(articlePagerService, trackingService, optimizelyService, refreshUseCase, searchTrackingPresenter);
  }
}
