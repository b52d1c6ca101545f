package uk.co.quarator.search.config.data

import kotlinx.coroutines.flow.Flow
import uk.co.quarator.search.config.data.models.RemoteConfigValues

/**
 * Fetches the search service's config from url.
 */
interface ConfigRetriever {
    suspend fun retrieve(url: String): Flow<Result<RemoteConfigValues>>
}
