/*
 * Maps schema image, sizing-method, topic and badge objects onto their Rubik and Chrysalis
 * entities, one extension function each. An image's or topic's link goes through Link.toEntity,
 * which throws UnrecognisedItemException for a link with no destination.
 */
package uk.co.quarator.nswapps.schema2rubik.mapping

import uk.co.quarator.chrysalis.content.badge.BreakingBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.Image as ImageEntity
import uk.co.quarator.rubik.content.Topic as TopicEntity
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod as ImageSizingMethodEntity

/**
 * A null link or null metadata stays null in the entity.
 */
fun Image.toEntity() = ImageEntity(
    ImageEntity.Source(source.url, source.sizingMethod.toEntity(), source.aspectRatio),
    link?.toEntity(),
    metadata?.let { ImageEntity.Metadata(it.altText, it.caption, it.copyrightText) }
)

/**
 * The when has no else: each case of the schema type has its own branch.
 */
fun ImageSizingMethod.toEntity(): ImageSizingMethodEntity = when (this) {
    is ImageSizingMethod.SpecificWidths -> SpecificWidthsMethod(widthToken, widths)
    is ImageSizingMethod.Legacy -> LegacyMethod(supportedWidths)
    // NoWidth is an object, so it is matched by equality and maps to the NoWidthMethod singleton.
    ImageSizingMethod.NoWidth -> NoWidthMethod
}

fun Topic.toEntity() = TopicEntity(text, link?.toEntity())

/**
 * Every badge style ("breaking", "live", "video", ...) keeps its style and text; the cells pick by
 * style.
 */
fun Badge.toEntity() = BreakingBadge(style, text.orEmpty())
