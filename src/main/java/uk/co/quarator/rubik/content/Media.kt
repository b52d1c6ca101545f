package uk.co.quarator.rubik.content

/**
 * Video or audio, with its poster image.
 */
data class Media(
    val source: Source,
    val image: Image?,
    val metadata: Metadata?
) {
    /**
     * durationMillis is null when the length is unknown, as for live media.
     */
    data class Source(
        val id: String,
        val type: Type,
        val durationMillis: Long?,
        val episodePid: String?
    ) {
        enum class Type { Video, Audio }
    }

    data class Metadata(
        val title: String?,
        val producer: String?,
        val caption: String?
    )
}
