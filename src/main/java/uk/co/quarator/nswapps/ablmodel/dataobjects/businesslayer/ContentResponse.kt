/*
 * A page of content as the app uses it: its content items in list order, the response metadata,
 * and the trackers that came with it.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer

import uk.co.quarator.chrysalis.abl.model.ResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker

data class ContentResponse(
    val items: List<ContentItem>,
    val metadata: ResponseMetadata,
    val trackers: List<Tracker>
) : StandardResponseModel
