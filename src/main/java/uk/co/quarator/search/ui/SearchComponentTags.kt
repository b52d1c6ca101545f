/*
 * Holds fixed test tags for the search screen's composables, so UI tests can find each part by its
 * string.
 */
package uk.co.quarator.search.ui

object SearchComponentTags {
    const val SEARCH_SCAFFOLD = "SEARCH_SCAFFOLD"
    const val SEARCH_TOP_APP_BAR = "SEARCH_TOP_APP_BAR"
    const val SEARCH_BAR = "SEARCH_BAR"
    const val SEARCH_RESULTS = "SEARCH_RESULTS"
    const val SEARCH_PRE_SEARCH = "SEARCH_PRE_SEARCH"

    /**
     * Its tag string is SEARCH_DELETE, not its own name.
     */
    const val SEARCH_CLEAR = "SEARCH_DELETE"
    const val SEARCH_BACK = "SEARCH_BACK"
    const val SEARCH_INPUT_FIELD = "SEARCH_INPUT_FIELD"
}
