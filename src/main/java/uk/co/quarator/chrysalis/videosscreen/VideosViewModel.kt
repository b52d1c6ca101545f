/*
 * Gives the content list view model the content id of the Videos tab, which is the feed URL built
 * for the Videos screen. Everything else comes from ContentListViewModel.
 */
package uk.co.quarator.chrysalis.videosscreen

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
 * The Videos tab: the edition's media feed.
 */
class VideosViewModel @Inject constructor(
    fetchRubikContentUseCase: FetchRubikContentUseCase,
    scheduler: RxJavaScheduler,
    private val feedUrlBuilder: AblFeedUrlBuilder,
    @Named("Videos") directionsMapper: DirectionsMapper,
    trackingService: TrackingService,
    currentTime: CurrentTime,
    refreshUseCase: RefreshUseCase
) : ContentListViewModel(fetchRubikContentUseCase, scheduler, directionsMapper, trackingService, currentTime, refreshUseCase) {

    /**
     * Builds the URL again on each call, from whatever state feedUrlBuilder holds at that time.
     */
    override fun contentId() = feedUrlBuilder.build(Screen.Videos)
}
