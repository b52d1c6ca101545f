package uk.co.quarator.chrysalis.topicsscreen

import uk.co.quarator.rubik.content.Content

/**
 * What a screen of Rubik content shows: its first load, a refresh, the page, the page a resolver
 * answered with instead, or why it failed.
 */
sealed class ViewContract {
    object Loading : ViewContract()

    object Refreshing : ViewContract()

    data class Fetched(val contentData: List<Content>) : ViewContract()

    data class ResolvedLink(val uri: String) : ViewContract()

    sealed class Error : ViewContract() {
        object NetworkError : Error()

        object ServerSideError : Error()
    }
}
