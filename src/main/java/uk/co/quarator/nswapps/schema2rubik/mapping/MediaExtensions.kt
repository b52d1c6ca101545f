/*
 * Maps schema media content into Rubik media entities. Media and VideoPortraitStory build a
 * MediaEntity from the same three parts: the source via MediaSource.toEntity, which throws
 * UnrecognisedItemException for an unknown type, the optional image via Image.toEntity and the
 * optional metadata. Media also carries a rich-text caption. For a duration of zero, the source
 * stores a null duration.
 */
package uk.co.quarator.nswapps.schema2rubik.mapping

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.MediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.MediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPortraitStory
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.UnrecognisedItemException
import uk.co.quarator.rubik.content.MediaWithRichText
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.content.Media as MediaEntity
import uk.co.quarator.rubik.content.VideoPortraitStory as VideoPortraitStoryEntity

/**
 * A zero duration is unknown (live media); a media type other than video or audio is
 * unrecognised.
 */
fun MediaSource.toEntity() = MediaEntity.Source(
    id,
    when (type) {
        "video" -> MediaEntity.Source.Type.Video
        "audio" -> MediaEntity.Source.Type.Audio
        else -> throw UnrecognisedItemException("Media type $type")
    },
    duration.inWholeMilliseconds.takeIf { it > 0 },
    episodePid
)

/**
 * Keeps title, producer and the plain caption; Media.toEntity turns the styled caption into the
 * separate rich-text field.
 */
fun MediaMetadata.toEntity() = MediaEntity.Metadata(title, producer, caption)

/**
 * The styled caption is preferred; a plain caption becomes unstyled text.
 */
fun Media.toEntity() = MediaWithRichText(
    MediaEntity(source.toEntity(), image?.toEntity(), metadata?.toEntity()),
    metadata?.captionWithStyle?.toEntity() ?: metadata?.caption?.let { Text(it, emptyList()) }
)

/**
 * Unlike Media.toEntity, no rich-text caption is built; only the plain caption inside the metadata
 * goes through.
 */
fun VideoPortraitStory.toEntity() =
    VideoPortraitStoryEntity(MediaEntity(source.toEntity(), image?.toEntity(), metadata?.toEntity()))
