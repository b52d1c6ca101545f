package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter

/**
 * The search tracking shared by search and the screens opened from it, a new presenter each time.
 */
@Module
object SearchAuditSharedStatsModule {

    @Provides
    fun provideTrackingPresenter(trackingService: TrackingService): SearchTrackingPresenter = SearchTrackingPresenter(trackingService)
}
