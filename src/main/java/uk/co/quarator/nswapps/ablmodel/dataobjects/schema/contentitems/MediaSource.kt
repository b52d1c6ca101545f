package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlin.time.Duration
import kotlinx.serialization.Serializable

/**
 * What the player plays: id is the media id, type is "video" or "audio".
 */
@Keep
@Serializable
data class MediaSource(
    val id: String,
    val type: String,
    val duration: Duration = Duration.ZERO,
    val episodePid: String? = null
)
