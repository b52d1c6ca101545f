/*
 * Backs the Popular tab with the shared content-list logic. Fetching, scheduling, navigation,
 * tracking, time and refresh are all passed straight to ContentListViewModel, and this class adds
 * only which feed to load. The DirectionsMapper injected here is the one named "Popular", which
 * PopularNavigationModule provides.
 */
package uk.co.quarator.chrysalis.popularsscreen

import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.contentlist.ContentListViewModel
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * The Popular tab: the edition's feed of the most read.
 */
class PopularViewModel @Inject constructor(
    fetchRubikContentUseCase: FetchRubikContentUseCase,
    scheduler: RxJavaScheduler,
    @Named("Popular") directionsMapper: DirectionsMapper,
    private val feedUrlBuilder: AblFeedUrlBuilder,
    trackingService: TrackingService,
    currentTime: CurrentTime,
    refreshUseCase: RefreshUseCase
) : ContentListViewModel(fetchRubikContentUseCase, scheduler, directionsMapper, trackingService, currentTime, refreshUseCase) {

    /**
     * The address is built anew from Screen.Popular on each call, and nothing here caches it.
     */
    override fun contentId() = feedUrlBuilder.build(Screen.Popular)
}
