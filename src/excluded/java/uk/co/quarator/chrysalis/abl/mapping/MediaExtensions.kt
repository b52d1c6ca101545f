/*
 * Converts the media model types into the content layer's Media entity, field by field, covering
 * the source, its type enum, an optional image and optional metadata; a null image or null
 * metadata stays null.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.MediaMetadata
import uk.co.quarator.chrysalis.abl.model.MediaSource
import uk.co.quarator.rubik.content.Media

internal fun MediaSource.Type.toEntity(): Media.Source.Type = when (this) {
    MediaSource.Type.VIDEO -> Media.Source.Type.Video
    MediaSource.Type.AUDIO -> Media.Source.Type.Audio
}

/**
 * Arguments are positional, so their order must match the Media.Source constructor's parameter
 * order.
 */
internal fun MediaSource.toEntity() = Media.Source(
    id,
    type.toEntity(),
    isLive,
    canAutoPlay,
    duration,
    aspectRatio,
    episodePid
)

internal fun MediaMetadata.toEntity() = Media.Metadata(title, summary, caption, timestamp,
    guidanceMessage, associatedContentUrl, allowAdvertising)

internal fun uk.co.quarator.chrysalis.abl.model.Media.toEntity() = Media(
    source.toEntity(),
    image?.toEntity(),
    metadata?.toEntity()
)
