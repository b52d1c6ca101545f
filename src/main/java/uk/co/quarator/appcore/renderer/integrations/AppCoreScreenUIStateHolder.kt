package uk.co.quarator.appcore.renderer.integrations

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.TrackedEvent

/**
 * What AppCoreScreen needs from its host: the state to draw, a receiver for the page's events, and
 * the scroll-to-top request with its reset once the list has scrolled.
 */
interface AppCoreScreenUIStateHolder {
    val uiState: StateFlow<AppCoreScreenUIState>

    fun onEvent(event: InteractionEvent)

    fun scrollToTop()

    fun resetScrollToTopFlag()
}

/**
 * One state of the screen: whether a refresh is running, and what the screen shows.
 */
data class AppCoreScreenUIState(
    val isRefreshing: Boolean,
    val screenContentType: ScreenContentType,
)

/**
 * What the screen shows: nothing yet, a scrolling list of content (which may be asked to scroll
 * to the top, and whose scrolls carry the page's tracked events), or content centred on the whole
 * screen, such as an error.
 */
sealed interface ScreenContentType {
    data object Empty : ScreenContentType

    data class Loaded(
        val data: List<Content>,
        val scrollToTop: Boolean = false,
        val trackedEvents: List<TrackedEvent> = emptyList(),
    ) : ScreenContentType

    data class LoadedFullscreen(
        val data: List<Content>,
        val bottomSpacingOffset: Dp = 0.dp,
    ) : ScreenContentType
}
