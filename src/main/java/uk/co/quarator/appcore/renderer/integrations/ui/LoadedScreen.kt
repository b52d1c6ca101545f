package uk.co.quarator.appcore.renderer.integrations.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.atoms.scroll.ScrollInfoReporter
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

/**
 * The page's content as a scrolling list, each item drawn by the renderer. Scroll changes are
 * reported from the first forward scroll on; when scrollToTop is set the list scrolls back to the
 * first item and then calls onScrolledToTop, so the host can clear the request.
 */
@Composable
fun LoadedScreen(
    renderer: AppCoreRenderer,
    data: List<Content>,
    scrollToTop: Boolean,
    onScrolledToTop: () -> Unit,
    onScrollInfoChange: (ScrollInfo) -> Unit,
) {
    val listState = rememberLazyListState()
    with(ScrollInfoReporter) { listState.UpdateScrollInfo(data.size, onScrollInfoChange) }

    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            listState.animateScrollToItem(0)
            onScrolledToTop()
        }
    }

    LazyColumn(modifier = Modifier.fillMaxSize().testTag("LoadedScreen"), state = listState) {
        items(data) { content ->
            renderer.ComposableForData(content)
        }
    }
}
