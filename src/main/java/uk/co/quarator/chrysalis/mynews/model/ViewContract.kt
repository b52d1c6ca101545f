package uk.co.quarator.chrysalis.mynews.model

import uk.co.quarator.rubik.content.Content

/**
 * What My News shows: its load, the fetched items with the state of the own-tab experiment, or why
 * it failed.
 */
sealed class ViewContract {
    object Loading : ViewContract()

    data class Fetched(val contentData: List<Content>, val myTopicsOwnTabModel: MyTopicsOwnTabModel) : ViewContract()

    sealed class Error : ViewContract() {
        object NetworkError : Error()

        object ServerSideError : Error()
    }
}
