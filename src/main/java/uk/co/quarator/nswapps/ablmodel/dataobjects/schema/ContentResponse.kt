package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.chrysalis.abl.model.ResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem

/**
 * A page of content items. extras holds what links in the page refer to, such as swipeable sets.
 */
@Keep
@SerialName("ContentResponse")
@Serializable
data class ContentResponse(
    val items: List<ContentItem>,
    val metadata: ResponseMetadata,
    val trackers: List<Tracker> = emptyList(),
    val extras: List<ResponseExtra>? = null
) : BaseResponse
