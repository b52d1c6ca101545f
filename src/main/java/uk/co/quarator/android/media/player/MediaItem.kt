package uk.co.quarator.android.media.player

/**
 * One piece of media to play: its version id, whether it is video or audio, the poster shown
 * before it plays, and who made it under what title.
 */
data class MediaItem(
    val id: String,
    val mediaType: MediaType,
    val poster: String?,
    val producer: String?,
    val title: String?,
) {
    enum class MediaType { Video, Audio }
}
