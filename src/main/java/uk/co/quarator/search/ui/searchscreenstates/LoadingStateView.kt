/*
 * Centres the loading wheel on the whole screen while the first page loads; later pages show their
 * wheel at the foot of the result list instead.
 */
package uk.co.quarator.search.ui.searchscreenstates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.search.ui.components.LoadingWheelComponent

/**
 * While the first page of a search loads.
 */
@Composable
fun LoadingStateView() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingWheelComponent()
    }
}
