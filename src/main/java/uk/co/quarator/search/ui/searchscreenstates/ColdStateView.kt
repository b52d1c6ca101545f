/*
 * Fills the screen with the host's content under a test tag, so tests can find the pre-search
 * view.
 */
package uk.co.quarator.search.ui.searchscreenstates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.search.ui.SearchComponentTags

/**
 * Before a search: the host app's own content.
 */
@Composable
fun ColdStateView(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().testTag(SearchComponentTags.SEARCH_PRE_SEARCH)) {
        content()
    }
}
