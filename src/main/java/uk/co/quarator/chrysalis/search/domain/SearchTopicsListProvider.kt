package uk.co.quarator.chrysalis.search.domain

import uk.co.quarator.chrysalis.search.model.ColdStateResponse

/**
 * The topics shown before a search.
 */
interface SearchTopicsListProvider {
    suspend fun getColdStateTopics(): Result<ColdStateResponse>
}
