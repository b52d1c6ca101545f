package uk.co.quarator.appcore.renderer.component.topic.chip.datatypes

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The image at the start of a topic chip: none, one fetched from a url, or one of the app's own.
 */
sealed interface ImageType {
    data object None : ImageType

    data class RemoteImage(val url: String, val contentDescription: String?) : ImageType

    sealed interface LocalImage : ImageType {
        data class LocalDrawable(@param:DrawableRes val drawable: Int, val contentDescription: String?) : LocalImage

        data class LocalVector(val vector: ImageVector, val contentDescription: String?) : LocalImage
    }
}
