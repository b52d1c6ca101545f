/*
 * Renders TopicChipImage with an ImageType.LocalImage.LocalVector holding the Material filled
 * Place icon and the string Place, exercising the vector image type.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.topic.chip.datatypes.ImageType

internal object LocalVectorPreview {
    @Composable
    fun content() {
        TopicChipImage(
            image =
                ImageType.LocalImage.LocalVector(
                    Icons.Default.Place,
                    "Place",
                ),
        )
    }
}
