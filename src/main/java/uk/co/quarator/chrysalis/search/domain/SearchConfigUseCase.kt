package uk.co.quarator.chrysalis.search.domain

/**
 * Where article searches are sent.
 */
interface SearchConfigUseCase {
    fun getSearchUrl(): String
}
