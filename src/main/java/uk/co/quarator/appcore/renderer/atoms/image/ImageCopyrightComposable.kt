package uk.co.quarator.appcore.renderer.atoms.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The copyright holder of an image, on a small label to lay over the image's corner.
 */
@Composable
fun ImageCopyright(
    modifier: Modifier = Modifier,
    copyright: String,
) {
    Text(
        text = copyright,
        modifier = modifier
            .background(AppCoreTheme.colors.surface)
            .padding(horizontal = AppCoreTheme.spacing.static1, vertical = AppCoreTheme.spacing.static05),
        color = AppCoreTheme.colors.onSurface,
        style = AppCoreTheme.typography.labelSmall,
    )
}
