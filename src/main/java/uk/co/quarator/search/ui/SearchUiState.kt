package uk.co.quarator.search.ui

import uk.co.quarator.search.models.SearchResult

/**
 * What the search screen shows: the host's content before a search (Cold), the bar alone while
 * typing (Warm), the wheel, an error, or the results so far.
 */
sealed interface SearchUiState {
    data object Cold : SearchUiState

    data object Warm : SearchUiState

    data object Loading : SearchUiState

    data class Error(val reason: ErrorReason) : SearchUiState

    data class Results(val results: List<SearchResult>) : SearchUiState
}
