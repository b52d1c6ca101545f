/*
 * Shows the centred page title bar in the search bar's background and text colours, but only in
 * the Cold state.
 */
package uk.co.quarator.search.ui.components

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import uk.co.quarator.search.R
import uk.co.quarator.search.ui.SearchComponentTags
import uk.co.quarator.search.ui.SearchUiState
import uk.co.quarator.search.ui.theme.LocalSearchTypography
import uk.co.quarator.search.ui.theme.SearchColours

/**
 * The page title above the search bar, shown before a search starts.
 */
@Composable
fun SearchTopBar(uiState: SearchUiState, colours: SearchColours) {
    // Any other state draws nothing, so the title disappears once the state leaves Cold, for
    // example for Warm while typing.
    if (uiState != SearchUiState.Cold) return
    CenterAlignedTopAppBar(
        title = { Text(stringResource(R.string.search_page_title), style = LocalSearchTypography.current.bodyLarge) },
        modifier = Modifier.testTag(SearchComponentTags.SEARCH_TOP_APP_BAR),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = colours.searchBackgroundColour,
            titleContentColor = colours.textColour,
        ),
    )
}
