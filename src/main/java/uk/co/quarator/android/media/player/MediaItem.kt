package uk.co.quarator.android.media.player

/**
 * What a media player plays: the media id, video or audio, the poster image's URL and the
 * producer and title shown with it.
 */
data class MediaItem(
    val id: String,
    val mediaType: MediaType,
    val poster: String?,
    val producer: String?,
    val title: String?,
) {
    enum class MediaType {
        Video,
        Audio,
    }
}
