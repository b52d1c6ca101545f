/*
 * Points the shared content-list view model at the Listen feed. It passes the fetch use case,
 * scheduler, navigation mapper and tracking service up to ContentListViewModel and supplies only
 * the content id. The @Named("Listen") mapper is the one bound in ListenNavigationModule.
 */
package uk.co.quarator.chrysalis.listenscreen

import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.contentlist.ContentListViewModel
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper

/**
 * The Listen tab: the edition's live radio feed; it is not refreshed on resume.
 */
class ListenViewModel @Inject constructor(
    fetchRubikContentUseCase: FetchRubikContentUseCase,
    scheduler: RxJavaScheduler,
    private val feedUrlBuilder: AblFeedUrlBuilder,
    @Named("Listen") directionsMapper: DirectionsMapper,
    trackingService: TrackingService
) : ContentListViewModel(fetchRubikContentUseCase, scheduler, directionsMapper, trackingService) {

    /**
     * Builds the id on each call by asking the feed URL builder for the Listen screen; no value is
     * cached here.
     */
    override fun contentId() = feedUrlBuilder.build(Screen.Listen)
}
