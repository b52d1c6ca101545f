/*
 * Shows a pull-to-refresh screen driven by the state holder. It collects the holder's UI state
 * only while the lifecycle allows, renders the content through the renderer, and sends refresh and
 * scroll events back to the holder.
 */
package uk.co.quarator.appcore.renderer.integrations.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ui.support.LifecycleEventListener
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.shared.interaction.PageScrollEvent

@Composable
public fun AppCoreScreen(
    uiStateHolder: AppCoreScreenUIStateHolder,
    renderer: AppCoreRenderer,
    modifier: Modifier = Modifier,
) {
    LifecycleEventListener(uiStateHolder)
    val uiState by uiStateHolder.uiState.collectAsStateWithLifecycle()
    val isRefreshing: Boolean = uiState.isRefreshing

    // The spinner follows the holder's isRefreshing value, and a pull sends an OpenLinkEvent for
    // RefreshLink instead of reloading here.
    PullToRefreshScreen(
        isRefreshing = isRefreshing,
        modifier = modifier,
        onRefresh = { uiStateHolder.onEvent(OpenLinkEvent(RefreshLink)) },
    ) {
        val screenContentType = uiState.screenContentType
        // When the content reports it has scrolled to the top, the holder's flag is cleared.
        // Scroll positions and tracked events go back to the holder as a PageScrollEvent.
        ScreenContent(
            renderer = renderer,
            screenContentType = screenContentType,
            onScrolledToTop = { uiStateHolder.resetScrollToTopFlag() },
        ) { scrollInfo, trackedEvents ->
            uiStateHolder.onEvent(PageScrollEvent(scrollInfo, trackedEvents))
        }
    }
}
