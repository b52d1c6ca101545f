/*
 * Renders TopicChipImage with an ImageType.RemoteImage whose first argument is an empty string and
 * whose second is Placeholder.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.topic.chip.datatypes.ImageType

internal object RemoteImagePreview {
    @Composable
    fun content() {
        TopicChipImage(
            image =
                ImageType.RemoteImage(
                    "",
                    "Placeholder",
                ),
        )
    }
}
