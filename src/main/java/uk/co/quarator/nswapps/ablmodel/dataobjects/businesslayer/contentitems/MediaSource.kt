package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlin.time.Duration

/**
 * What the player plays: id is the media id.
 */
data class MediaSource(
    val id: String,
    val type: Type,
    val duration: Duration
) {
    enum class Type { VIDEO, AUDIO }
}
