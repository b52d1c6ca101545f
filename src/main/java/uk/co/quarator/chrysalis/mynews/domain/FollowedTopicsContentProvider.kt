package uk.co.quarator.chrysalis.mynews.domain

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse

/**
 * The content of the user's followed topics (My News), for a tab of the own-tab experiment or for
 * none.
 */
interface FollowedTopicsContentProvider {
    suspend fun getFollowedTopics(tab: Int?): Result<ContentResponse>
}
