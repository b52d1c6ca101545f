/*
 * Builds a ScrollInfo from a LazyListState on each composition and passes it to a callback after
 * the composition is applied, but only when it differs from the last one. The helpers wrap state
 * reads in derivedStateOf. Direction comes from comparing the first visible item's index and
 * offset with remembered baselines. Nothing is reported until the first forward scroll is seen.
 */
package uk.co.quarator.appcore.renderer.atoms.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlin.math.abs
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

/**
 * The callback runs from SideEffect, so only after a composition is applied. Each differing
 * ScrollInfo is stored as the new comparison point, even while reporting is still held back.
 */
@Composable
fun LazyListState.UpdateScrollInfoWhenDistinct(
    itemCount: Int,
    onDistinct: (ScrollInfo) -> Unit
) {
    var lastScrollInfo by remember { mutableStateOf(ScrollInfo()) }
    var isInitial by remember { mutableStateOf(true) }
    val currentScrollInfo = currentScrollInfo(this, itemCount, isInitial)
    SideEffect {
        if (currentScrollInfo != lastScrollInfo) {
            lastScrollInfo = currentScrollInfo
            // The flag is cleared before the check below, so the first forward snapshot is itself
            // reported.
            if (currentScrollInfo.isFirstScroll) isInitial = false
            if (!isInitial) {
                onDistinct(currentScrollInfo)
            }
        }
    }
}

@Composable
private fun currentScrollInfo(
    state: LazyListState,
    intItemCount: Int,
    firstScrollPending: Boolean
): ScrollInfo {
    val lastVisibleItemIndex = state.lastVisibleItemIndex()
    val direction = state.newScrollDirection()

    // While the first scroll is pending, isAtEndOfScroll is forced false. The position is the last
    // visible index over the highest index: with 5 items and index 2 visible last, 2 / 4f = 0.5.
    return ScrollInfo(
        firstVisibleItemIndex = state.distinctFirstVisibleItemIndex(),
        lastVisibleItemIndex = lastVisibleItemIndex,
        direction = direction,
        isFirstScroll = firstScrollPending && direction == ScrollInfo.Direction.Forward,
        isAtEndOfScroll = !firstScrollPending && !state.canScrollForward,
        position = if (intItemCount == 1) 1f else lastVisibleItemIndex / (intItemCount - 1f)
    )
}

@Composable
private fun LazyListState.distinctFirstVisibleItemIndex(): Int {
    return remember(this) {
        derivedStateOf { firstVisibleItemIndex }
    }.value
}

// Returns null while the scroll offset has changed too little to tell the direction.
@Composable
private fun LazyListState.isScrollingBackwards(): Boolean? {
    var previousFirstVisibleItemIndex by remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    var previousFirstVisibleItemScrollOffset by remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    // The block updates the baselines as it reads them. An index change decides alone and resets
    // both baselines. Otherwise the offset must move more than the threshold: 5 to 18 (13 > 10)
    // gives forward, while 5 to 12 gives null and keeps baseline 5.
    return remember(this) {
        derivedStateOf {
            if (previousFirstVisibleItemIndex != firstVisibleItemIndex) {
                val previousIndex = previousFirstVisibleItemIndex
                previousFirstVisibleItemIndex = firstVisibleItemIndex
                previousFirstVisibleItemScrollOffset = firstVisibleItemScrollOffset
                previousIndex > firstVisibleItemIndex
            } else {
                if (abs(firstVisibleItemScrollOffset - previousFirstVisibleItemScrollOffset) > ScrollInfoReporter.offsetBeforeScrollDirectionIsMeasured) {
                    val previousOffset = previousFirstVisibleItemScrollOffset
                    previousFirstVisibleItemScrollOffset = firstVisibleItemScrollOffset
                    previousOffset > firstVisibleItemScrollOffset
                } else null
            }
        }
    }.value
}

@Composable
private fun LazyListState.lastVisibleItemIndex(): Int {
    return remember(this) {
        // Yields 0 when no item is visible, the same as when index 0 is last.
        derivedStateOf { layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
    }.value
}

/**
 * Gives Forward or Backward only when the detected direction differs from the last one reported,
 * so a steady scroll yields one direction and then None.
 */
@Composable
private fun LazyListState.newScrollDirection(): ScrollInfo.Direction {
    val previousIsScrollingBackwards = remember(this) { mutableStateOf<Boolean?>(null) }
    return if (isScrollInProgress) {
        // Called only while scrolling, so its remembered baselines are dropped when scrolling
        // stops and taken afresh when it restarts.
        val newIsScrollingBackwards = isScrollingBackwards()
        if (newIsScrollingBackwards != null) {
            if (newIsScrollingBackwards != previousIsScrollingBackwards.value) {
                val direction = if (newIsScrollingBackwards) {
                    ScrollInfo.Direction.Backward
                } else {
                    ScrollInfo.Direction.Forward
                }
                previousIsScrollingBackwards.value = newIsScrollingBackwards
                direction
            } else ScrollInfo.Direction.None
        } else ScrollInfo.Direction.None
    } else {
        // Clearing this lets the next gesture report its direction again, even if it is unchanged.
        previousIsScrollingBackwards.value = null
        ScrollInfo.Direction.None
    }
}
