/*
 * Renders TopicChipImage with a LocalDrawable image built from the theme's serviceIdentifier
 * biteSize asset, with the string Placeholder passed as the second constructor argument.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.topic.chip.datatypes.ImageType
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object LocalDrawablePlaceholderPreview {
    @Composable
    fun content() {
        TopicChipImage(
            image =
                ImageType.LocalImage.LocalDrawable(
                    AppCoreTheme.assets.serviceIdentifier.biteSize,
                    "Placeholder",
                ),
        )
    }
}
