/*
 * Renders TopicChipImage given ImageType.None, showing how the chip image composable is called
 * when no image is supplied.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.topic.chip.datatypes.ImageType

internal object NoneImagePreview {
    @Composable
    fun content() {
        TopicChipImage(
            image = ImageType.None,
        )
    }
}
