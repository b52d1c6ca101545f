package uk.co.quarator.chrysalis.verticalvideo.ui.model

/**
 * One portrait video as its page shows it: the version id it plays, its teaser image, its length
 * when known, and its episode, name and producer.
 */
data class VerticalVideoItem(
    val id: String,
    val teaserImageUrl: String?,
    val durationMillis: Long?,
    val episodePid: String?,
    val mediaName: String?,
    val producer: String?,
)
