/*
 * Draws a full-width, vertical fade into the theme's surfaceContainerLow colour, meant to be laid
 * over an image. The caller's modifier must give the Box its height and position, because an empty
 * Box has no content to size itself from.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
internal fun ImageGradient(
    modifier: Modifier = Modifier,
) {
    // The colour stops run down the Box from top to bottom: fully transparent at 0.0, 86% opaque
    // at 0.78 and fully opaque at 1.0. Most of the fade happens in the top 78%, and the last
    // stretch closes the small remaining gap.
    val gradient = Brush.verticalGradient(
        0.0f to AppCoreTheme.colors.surfaceContainerLow.copy(alpha = 0.0F),
        0.78f to AppCoreTheme.colors.surfaceContainerLow.copy(alpha = 0.86F),
        1.0f to AppCoreTheme.colors.surfaceContainerLow,
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(brush = gradient)
    )
}
