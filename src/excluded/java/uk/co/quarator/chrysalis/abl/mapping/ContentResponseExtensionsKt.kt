@file:JvmName("ContentResponseExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.ContentItem
import uk.co.quarator.chrysalis.abl.model.ContentResponse
import uk.co.quarator.chrysalis.abl.model.Request
import uk.co.quarator.chrysalis.abl.model.RequestOptions
import uk.co.quarator.chrysalis.abl.model.ResponseMetadata
import uk.co.quarator.chrysalis.abl.model.Tracker
import uk.co.quarator.rubik.content.usecase.ContentResponse as ContentResponseEntity
import uk.co.quarator.rubik.content.usecase.Request as RequestEntity

/**
 * Converts a [Request] to an Entity class.
 */
fun Request.toEntity() = RequestEntity(id)

/**
 * Converts a [RequestOptions] to an Entity class.
 */
fun RequestOptions.toEntity() = RequestEntity.Options(selectedId, fetchImagesOnly, isCompactMode)

/**
 * Converts a [ResponseMetadata] to an Entity class.
 */
fun ResponseMetadata.toEntity() = ContentResponseEntity.Metadata(name, allowAdvertising ?: false, lastUpdated, shareUrl)

/**
 * Converts a [ContentResponse] to an Entity class.
 */
fun ContentResponse.toEntity() =
        ContentResponseEntity(items.map(ContentItem::toEntity), metadata.toEntity(), trackers.map(Tracker::toEntity))
