/*
 * Keeps the screen's refresh, scroll-to-top and content state in three mutable flows and merges
 * them into one shared UI state flow that a screen collects. scrollToTop sets the flag, and
 * resetScrollToTopFlag clears it once the scroll has been handled.
 */
package uk.co.quarator.appcore.renderer.integrations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType.Empty
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType.Loaded

public interface AppCoreUIStateHolder : AppCoreScreenUIStateHolder {
    public val screenContentType: MutableStateFlow<ScreenContentType>
    public val scrollToTop: MutableStateFlow<Boolean>
    public val isRefreshing: MutableStateFlow<Boolean>

    public override fun scrollToTop() {
        scrollToTop.value = true
    }

    public override fun resetScrollToTopFlag() {
        scrollToTop.value = false
    }

    /**
     * Builds a new AppCoreScreenUIState from the latest value of each of the three flows whenever
     * any one of them emits. combine waits until every flow has emitted once, so until then the
     * result holds the initial state: not refreshing, with Empty content.
     */
    public fun combineFlowsToStateWithScope(
        isRefreshingFlow: Flow<Boolean>,
        scrollToTopFlow: Flow<Boolean>,
        screenContentTypeFlow: Flow<ScreenContentType>,
        scope: CoroutineScope,
    ): StateFlow<AppCoreScreenUIState> {
        // WhileSubscribed(5_000) keeps the upstream collection running for five seconds after the
        // last subscriber leaves, so a short gap in collection does not restart it.
        return combine(isRefreshingFlow, scrollToTopFlow, screenContentTypeFlow) {
            isRefreshing,
            scrollToTop,
            screenContentType,
            ->
            // Only loaded content carries the scroll-to-top flag
            val updatedScreenContentType = if (screenContentType is Loaded) {
                // For example, Loaded content with scrollToTop true becomes a copy with the flag
                // set to true, while Empty passes through unchanged.
                screenContentType.copy(scrollToTop = scrollToTop)
            } else {
                screenContentType
            }
            AppCoreScreenUIState(
                isRefreshing = isRefreshing,
                screenContentType = updatedScreenContentType,
            )
        }
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = AppCoreScreenUIState(
                    isRefreshing = false,
                    screenContentType = Empty,
                ),
            )
    }
}
