/*
 * Dagger factory for ArticlePagerViewModel, with providers for its two dependencies, the article
 * pager service and the tracking service. get resolves both and calls newInstance, so every call
 * returns a new view model.
 */
package uk.co.quarator.chrysalis.article.ui.pager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticlePagerViewModel_Factory implements Factory<ArticlePagerViewModel> {
  public final Provider<ArticlePagerService> articlePagerServiceProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  /**
   * Stores the providers without calling them.
   */
  public ArticlePagerViewModel_Factory(Provider<ArticlePagerService> articlePagerServiceProvider, Provider<TrackingService> trackingServiceProvider) {
    this.articlePagerServiceProvider = articlePagerServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public ArticlePagerViewModel get() {
    // Pager service first and tracking service second, matching newInstance and the constructor.
    return newInstance(articlePagerServiceProvider.get(), trackingServiceProvider.get());
  }

  public static ArticlePagerViewModel_Factory create(Provider<ArticlePagerService> articlePagerServiceProvider, Provider<TrackingService> trackingServiceProvider) {
    return new ArticlePagerViewModel_Factory(articlePagerServiceProvider, trackingServiceProvider);
  }

  /**
   * Builds the view model from services already made; get ends on this path too.
   */
  public static ArticlePagerViewModel newInstance(ArticlePagerService articlePagerService, TrackingService trackingService) {
    return new ArticlePagerViewModel(articlePagerService, trackingService);
  }
}
