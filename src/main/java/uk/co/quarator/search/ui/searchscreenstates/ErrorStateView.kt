/*
 * Maps an error reason to a centred title, an optional subtitle and at most one action button.
 * Network and server failures offer a retry with the current query, the switched-off case offers
 * back, and an empty result offers nothing.
 */
package uk.co.quarator.search.ui.searchscreenstates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uk.co.quarator.search.R
import uk.co.quarator.search.ui.ErrorReason
import uk.co.quarator.search.ui.theme.LocalSearchTypography

/**
 * Why a search shows no results: none found, no network or a failing service (both may be tried
 * again), or search switched off (back to the start).
 */
@Composable
fun ErrorStateView(
    message: ErrorReason,
    searchText: String,
    onRetry: (String) -> Unit,
    onBack: () -> Unit,
) {
    // Resource ids for title and subtitle. NoResults has no subtitle, and the switched-off and
    // server cases share a subtitle but differ in title. Because this when is an expression, a new
    // ErrorReason will not compile until it has strings here.
    val (title, subtitle) = when (message) {
        ErrorReason.NoResults -> R.string.no_search_results_label to null
        ErrorReason.NoNetwork -> R.string.no_network_connection to R.string.check_your_connection_and_try_again
        ErrorReason.ServerFailure -> R.string.search_not_working_title to R.string.service_issue_subtitle_label
        ErrorReason.KillSwitchEnabled -> R.string.service_issue_title_label to R.string.service_issue_subtitle_label
    }
    val typography = LocalSearchTypography.current
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(title), style = typography.searchResultHeadline, textAlign = TextAlign.Center)
        subtitle?.let { Text(stringResource(it), style = typography.bodyLarge, textAlign = TextAlign.Center) }
        when (message) {
            // Retry hands over searchText as this view was given it, so the same query runs again.
            ErrorReason.NoNetwork, ErrorReason.ServerFailure ->
                Button(onClick = { onRetry(searchText) }) { Text(stringResource(R.string.retry_button_label)) }
            ErrorReason.KillSwitchEnabled -> Button(onClick = onBack) { Text(stringResource(R.string.back)) }
            // No results shows the texts alone.
            ErrorReason.NoResults -> Unit
        }
    }
}
