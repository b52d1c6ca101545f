/*
 * Works out the scroll direction, first-scroll and end-of-scroll state, and relative position of a
 * Compose ScrollState, and reports the result to a callback whenever it changes.
 * UpdateScrollInfoWhenDistinct calls currentScrollInfo, which calls newScrollDirection, which
 * calls isScrollingBackwards; each keeps its own remembered state, keyed to the ScrollState where
 * remember(this) is used. Nothing is reported until the first forward scroll has been seen.
 */
package uk.co.quarator.appcore.renderer.atoms.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo
import kotlin.math.abs

/**
 * Calls [onDistinct] with the current [ScrollInfo] whenever it changes,
 * starting from the first forward scroll.
 */
@Composable
fun ScrollState.UpdateScrollInfoWhenDistinct(
    onDistinct: (ScrollInfo) -> Unit
) {
    // This starts as a default ScrollInfo, so a computed value equal to the default produces no
    // callback.
    var lastScrollInfo by remember { mutableStateOf(ScrollInfo()) }
    var firstScrollPending by remember { mutableStateOf(true) }
    val scrollInfo = currentScrollInfo(firstScrollPending)
    // SideEffect runs after each composition that succeeds, so only committed values are compared
    // and reported.
    SideEffect {
        if (scrollInfo != lastScrollInfo) {
            lastScrollInfo = scrollInfo
            // This flag is cleared before the check below, so the ScrollInfo marked as the first
            // scroll is reported too.
            if (scrollInfo.isFirstScroll) {
                firstScrollPending = false
            }
            if (!firstScrollPending) {
                onDistinct(scrollInfo)
            }
        }
    }
}

@Composable
fun ScrollState.currentScrollInfo(
    firstScrollPending: Boolean
): ScrollInfo {
    val scrollDirection = newScrollDirection()
    return ScrollInfo(
        direction = scrollDirection,
        isFirstScroll = firstScrollPending && scrollDirection == ScrollInfo.Direction.Forward,
        isAtEndOfScroll = !firstScrollPending && !canScrollForward,
        position = if (maxValue == 0) {
            0f
        } else {
            value / maxValue.toFloat()
        }
    )
}

@Composable
fun ScrollState.isScrollingBackwards(): Boolean? {
    // This is keyed on the ScrollState, so a new state starts from its own current value.
    var lastScrollValue by remember(this) { mutableIntStateOf(value) }
    return remember(this) {
        // Movement is measured against the last recorded value, not the previous frame, so slow
        // drags add up until they cross the offset.
        derivedStateOf {
            // Only a movement of more than 10 px since the last recorded value counts.
            if (abs(value - lastScrollValue) > ScrollInfoReporter.offsetBeforeScrollDirectionIsMeasured) {
                // A value falling from 300 to 250 gives true (backward).
                val backward = lastScrollValue > value
                lastScrollValue = value
                backward
            } else {
                null
            }
        }
    }.value
}

@Composable
fun ScrollState.newScrollDirection(): ScrollInfo.Direction {
    var lastBackwards by remember(this) { mutableStateOf<Boolean?>(null) }
    return if (isScrollInProgress) {
        val backwardsScroll = isScrollingBackwards()
        // A direction is reported only when it differs from the last one, so a continuing scroll
        // in the same direction yields None after its first change.
        val isNewBackwardsScrollingDirection = backwardsScroll != null &&
            backwardsScroll != lastBackwards
        if (isNewBackwardsScrollingDirection) {
            lastBackwards = backwardsScroll
            if (backwardsScroll) {
                ScrollInfo.Direction.Backward
            } else {
                ScrollInfo.Direction.Forward
            }
        } else {
            ScrollInfo.Direction.None
        }
    } else {
        // This reset makes the next gesture report its direction again, even when it matches the
        // last one.
        lastBackwards = null
        ScrollInfo.Direction.None
    }
}
