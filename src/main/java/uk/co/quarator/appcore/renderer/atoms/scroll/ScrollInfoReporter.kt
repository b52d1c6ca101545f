/*
 * Groups the scroll-info entry points for LazyListState and ScrollState, each delegating to a
 * matching function, along with the direction threshold.
 */
package uk.co.quarator.appcore.renderer.atoms.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

object ScrollInfoReporter {
    /**
     * Offset change in pixels within one item that must be exceeded before a direction is decided.
     */
    const val offsetBeforeScrollDirectionIsMeasured = 10
    @Composable
    fun LazyListState.UpdateScrollInfo(itemCount: Int, onDistinct: ((ScrollInfo) -> Unit)) {
        UpdateScrollInfoWhenDistinct(itemCount, onDistinct)
    }
    @Composable
    fun ScrollState.UpdateScrollInfo(onDistinct: ((ScrollInfo) -> Unit)) {
        UpdateScrollInfoWhenDistinct(onDistinct)
    }
}
