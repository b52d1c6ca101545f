package uk.co.quarator.chrysalis.mynews.mytopicscarousel

/**
 * Whether the topics of the carousel are loading or loaded: a request while they load is not sent
 * again, and loaded topics are only read again when a refresh is asked for.
 */
class TopicsCarouselDataLoadingStateService {

    private var isLoading = false
    private var isLoaded = false

    fun shouldLoad(forceRefresh: Boolean): Boolean = !isLoading && (forceRefresh || !isLoaded)

    fun onLoadStarted() {
        isLoading = true
    }

    fun onLoadFinished(success: Boolean) {
        isLoading = false
        isLoaded = isLoaded || success
    }
}
