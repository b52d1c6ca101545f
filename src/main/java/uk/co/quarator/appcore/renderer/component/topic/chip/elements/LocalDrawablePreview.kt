/*
 * Shows TopicChipImage for the LocalDrawable case, built from
 * AppCoreTheme.assets.serviceIdentifier.biteSize with Placeholder as the second constructor
 * argument, so the drawable comes from the current theme's assets.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.topic.chip.datatypes.ImageType
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object LocalDrawablePreview {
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
