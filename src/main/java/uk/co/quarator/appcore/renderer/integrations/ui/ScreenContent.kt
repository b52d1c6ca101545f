/*
 * Renders one of three screen states with the given renderer: an empty full-size box, a scrollable
 * loaded screen, or a fullscreen layout with bottom padding. The loaded screen's scroll updates
 * are passed on together with the tracked events carried by that same state.
 */
package uk.co.quarator.appcore.renderer.integrations.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo
import uk.co.quarator.appcore.renderer.shared.interaction.TrackedEvent

/**
 * Builds a default renderer and a Loaded state with an empty list, so the preview shows the loaded
 * branch with no-op callbacks.
 */
@Preview
@Composable
fun Loaded_ScreenContentPreview() {
    val renderer = AppCoreRendererImpl.Builder().build()
    val content = ScreenContentType.Loaded(emptyList())
    ScreenContent(
        renderer = renderer,
        screenContentType = content,
        onScrolledToTop = {},
        onScrollInfoChange = { _: ScrollInfo, _: List<TrackedEvent> -> },
    )
}

@Composable
fun ScreenContent(
    renderer: AppCoreRenderer,
    screenContentType: ScreenContentType,
    onScrolledToTop: () -> Unit,
    onScrollInfoChange: (ScrollInfo, List<TrackedEvent>) -> Unit
) {
    // Only Loaded reports scroll info and scroll-to-top handling, pairing each ScrollInfo with
    // that state's trackedEvents. LoadedFullscreen gets no callbacks, just the bottom spacing
    // offset.
    when (screenContentType) {
        is ScreenContentType.Empty -> Box(Modifier.fillMaxSize())
        is ScreenContentType.Loaded -> LoadedScreen(
            renderer = renderer,
            data = screenContentType.data,
            scrollToTop = screenContentType.scrollToTop,
            onScrolledToTop = onScrolledToTop,
            onScrollInfoChange = { info -> onScrollInfoChange(info, screenContentType.trackedEvents) }
        )
        is ScreenContentType.LoadedFullscreen -> LoadedFullscreen(
            renderer = renderer,
            data = screenContentType.data,
            bottomPadding = screenContentType.bottomSpacingOffset,
        )
    }
}
