/*
 * Shows a guidance message as small body text on a surfaceContainerHighest background, padded by
 * the theme's static2 spacing.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The warning shown beside the play button, such as upsetting scenes.
 */
@Composable
fun MediaGuidanceMessage(message: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its size or placement applies outside the tag,
    // background and padding added here.
    Text(
        text = message,
        modifier = modifier
            .testTag("MediaGuidanceMessage")
            .background(AppCoreTheme.colors.surfaceContainerHighest)
            .padding(AppCoreTheme.spacing.static2),
        color = AppCoreTheme.colors.onSurface,
        style = AppCoreTheme.typography.bodySmall,
    )
}
