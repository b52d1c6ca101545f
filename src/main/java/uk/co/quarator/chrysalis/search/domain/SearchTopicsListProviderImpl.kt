/*
 * Builds the pre-search topic list by fetching raw cold-state data from one fixed url and mapping
 * it into a ColdStateResponse. Both steps return Result, and the first failure is what the caller
 * gets.
 */
package uk.co.quarator.chrysalis.search.domain

import android.content.Context
import uk.co.quarator.chrysalis.search.data.TopicsDataMapper
import uk.co.quarator.chrysalis.search.dataservices.TopicsDataService
import uk.co.quarator.chrysalis.search.model.ColdStateResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ColdStateResponseData

/**
 * Fetches the cold-state topics from url and maps them; a failed fetch or mapping is a failure.
 */
class SearchTopicsListProviderImpl(
    private val remoteTopicsDataService: TopicsDataService<ColdStateResponseData>,
    private val remoteTopicsDataMapper: TopicsDataMapper<ColdStateResponse>,
    private val url: String,
    context: Context,
) : SearchTopicsListProvider {

    /**
     * mapCatching runs only after a successful fetch; getOrThrow turns a mapper failure into an
     * exception that mapCatching catches, so failures come back as one Result.
     */
    override suspend fun getColdStateTopics(): Result<ColdStateResponse> =
        remoteTopicsDataService.getData(url).mapCatching { remoteTopicsDataMapper.mapDataResponseToDisplayItems(it).getOrThrow() }
}
