/*
 * Hands a SearchTrackingPresenter to the component. get() pulls the TrackingService from its
 * provider and passes it to the static provideTrackingPresenter. That method calls the module's
 * object instance and rejects a null result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;

/**
 * Supplies a SearchTrackingPresenter from SearchAuditSharedStatsModule. Nothing is cached, so
 * each get() builds a new presenter over the tracking service.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory implements Factory<SearchTrackingPresenter> {
  // Asked once per get(); whether presenters share one service depends on how the TrackingService
  // behind this provider is bound.
  public final Provider<TrackingService> trackingServiceProvider;

  public SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory(Provider<TrackingService> trackingServiceProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public SearchTrackingPresenter get() {
    return provideTrackingPresenter(trackingServiceProvider.get());
  }

  // Only stores the provider; no service is fetched until get() runs.
  public static SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory create(Provider<TrackingService> trackingServiceProvider) {
    return new SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory(trackingServiceProvider);
  }

  public static SearchTrackingPresenter provideTrackingPresenter(TrackingService trackingService) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(SearchAuditSharedStatsModule.INSTANCE.provideTrackingPresenter(trackingService));
  }
}
