package uk.co.quarator.rubik.content.usecase

/**
 * A request for the content with this id.
 */
data class Request(val id: String) {
    data class Options(
        val selectedId: String?,
        val fetchImagesOnly: Boolean,
        val isCompactMode: Boolean
    )
}
