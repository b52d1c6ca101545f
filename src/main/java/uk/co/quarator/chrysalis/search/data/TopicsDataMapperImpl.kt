/*
 * Turns a parsed cold-state response into a ColdStateResponse wrapped in Result. Section and item
 * entries become display types, and trackers become entities. Any other response type yields
 * Result.failure. An unrecognised menu entry throws IOException out of the mapping, so callers get
 * an exception rather than a failure Result.
 */
package uk.co.quarator.chrysalis.search.data

import java.io.IOException

import uk.co.quarator.chrysalis.search.model.ColdStateResponse
import uk.co.quarator.chrysalis.search.network.UnknownDataMappingException
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ColdStateResponseData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicItemData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicSectionData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.UnrecognisedMenuItemData
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity

class TopicsDataMapperImpl : TopicsDataMapper<ColdStateResponse> {
    override fun <DataResponse> mapDataResponseToDisplayItems(response: DataResponse): Result<ColdStateResponse> {
        return if (response is ColdStateResponseData) {
            val items = response.items.map { data ->
                when (data) {
                    is TopicSectionData -> data.mapToTopicSection()
                    is TopicItemData -> data.mapToTopicItem()
                    is UnrecognisedMenuItemData -> throw IOException("Unrecognised search topicItem: $data")
                }
            }
            // A missing tracker list stays null rather than becoming an empty list.
            val trackers = response.trackers?.map { it.toEntity() }
            Result.success(ColdStateResponse(items, trackers))
        } else {
            Result.failure(UnknownDataMappingException)
        }
    }
}
