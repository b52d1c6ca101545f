/*
 * Renders a list of content as a lazily composed horizontal row, with the given padding and the
 * given spacing between items. Each item is drawn by the renderer inside a box that carries the
 * caller's modifier. One list state is shared by the row and the scroll reporter, which is also
 * given the item count and the onScroll callback.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.atoms.scroll.ScrollInfoReporter
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

/**
 * A row of items that scrolls sideways and composes only the visible ones; modifier sizes each
 * item. Scroll changes are reported from the first forward scroll on.
 */
@Composable
fun CarouselStandard(
    content: List<Content>,
    renderer: AppCoreRenderer,
    contentPadding: PaddingValues,
    itemSpacing: Dp,
    modifier: Modifier = Modifier,
    onScroll: (ScrollInfo) -> Unit,
) {
    val listState = rememberLazyListState()
    // The reporter reads the same listState the LazyRow drives; handing it a different state would
    // report a list the user never scrolls.
    with(ScrollInfoReporter) { listState.UpdateScrollInfo(content.size, onScroll) }

    LazyRow(
        modifier = Modifier.testTag("StandardCarousel"),
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // The caller's modifier goes on each item box rather than the row, which is how it sizes
        // every item; the index is not used.
        itemsIndexed(content) { _, item ->
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                renderer.ComposableForData(item)
            }
        }
    }
}
