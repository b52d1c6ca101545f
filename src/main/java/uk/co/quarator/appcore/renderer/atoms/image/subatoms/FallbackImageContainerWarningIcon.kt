/*
 * Draws a filled warning icon centred in its parent Box, with its size and colour taken from
 * AppCoreTheme tokens.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

private object FallbackImageContainerWarningIcon {
    /**
     * This is a BoxScope extension because align is only available to children of a Box, so
     * callers must invoke it inside one.
     */
    @Composable
    fun BoxScope.Content() {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            modifier =
            Modifier
                .size(AppCoreTheme.sizes.iconCustomLargeXL)
                .align(Alignment.Center),
            imageVector = Icons.Filled.Warning,
            tint = AppCoreTheme.extendedColors.alert,
            contentDescription = null,
        )
    }
}
