/*
 * Lists the results lazily, each as a clickable row of title, optional subtitle and optional
 * image, followed by a footer showing the paging state. Composing a row reports it through
 * onViewability, and composing the last row asks onPaginationSearch for more. Paging is therefore
 * driven by scrolling, not by a button.
 */
package uk.co.quarator.search.ui.searchscreenstates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import uk.co.quarator.search.R
import uk.co.quarator.search.models.SearchResult
import uk.co.quarator.search.ui.SearchComponentTags
import uk.co.quarator.search.ui.components.ImageComponent
import uk.co.quarator.search.ui.components.LoadingWheelComponent
import uk.co.quarator.search.ui.theme.LocalSearchTypography
import uk.co.quarator.search.utils.paginator.PaginationState
import uk.co.quarator.viewability.core.Event

/**
 * The results so far: each one shown is reported as served, reaching the last one asks for the
 * next page, and the foot of the list tells how paging stands.
 */
@Composable
fun ResultsStateView(
    results: List<SearchResult>,
    onResultClick: (SearchResult) -> Unit,
    onViewability: (SearchResult, Event) -> Unit,
    onPaginationSearch: () -> Unit,
    paginationState: PaginationState,
) {
    val typography = LocalSearchTypography.current
    LazyColumn(Modifier.fillMaxWidth().testTag(SearchComponentTags.SEARCH_RESULTS)) {
        itemsIndexed(results) { index, result ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClickLabel = stringResource(R.string.search_result_click_label)) { onResultClick(result) }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The text column takes all the width left, so an image sits at the row's end at
                // its own size.
                Column(Modifier.weight(1f)) {
                    Text(result.title, style = typography.searchResultHeadline)
                    result.subtitle?.let { Text(it, style = typography.bodyLarge) }
                }
                result.image?.let { ImageComponent(it) }
            }
            // Keyed on the result, this runs each time the row enters composition, so a row
            // scrolled out of the lazy list and back is reported again.
            LaunchedEffect(result) { onViewability(result, Event.Serve(1f, Duration.ZERO, null)) }
            // With 20 results, row 19 asks once when composed, and recompositions at the same size
            // do not ask again unless the row leaves and re-enters composition. Once 40 arrive,
            // row 39 asks in its turn. Whether a request goes out is up to the callback.
            if (index == results.lastIndex) {
                LaunchedEffect(results.size) { onPaginationSearch() }
            }
        }
        item {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                // Idle leaves only the padded empty box. A network failure on a later page is
                // shown here and does not replace the list.
                when (paginationState) {
                    PaginationState.Loading -> LoadingWheelComponent()
                    PaginationState.LastPage -> Text(stringResource(R.string.no_more_results), style = typography.bodyLarge)
                    PaginationState.NoNetwork -> Text(stringResource(R.string.no_network_connection), style = typography.bodyLarge)
                    PaginationState.Idle -> Unit
                }
            }
        }
    }
}
