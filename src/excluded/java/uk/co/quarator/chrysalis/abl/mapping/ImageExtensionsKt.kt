@file:JvmName("ImageExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.Image
import uk.co.quarator.chrysalis.abl.model.ImageMetadata
import uk.co.quarator.chrysalis.abl.model.ImageSource
import uk.co.quarator.rubik.content.Image as ImageEntity

/**
 * Converts a [Image] to an Entity class.
 */
fun Image.toEntity() = ImageEntity(
        source = source.toEntity(),
        link = link?.toEntity(),
        metadata = metadata?.toEntity())

/**
 * Converts a [ImageSource] to an Entity class.
 */
fun ImageSource.toEntity() = ImageEntity.Source(
        url = url,
        sizingMethod = sizingMethod.toEntity(),
        aspectRatio = aspectRatio)

/**
 * Converts a [ImageMetadata] to an Entity class.
 */
fun ImageMetadata.toEntity() = ImageEntity.Metadata(altText, caption, copyrightText)
