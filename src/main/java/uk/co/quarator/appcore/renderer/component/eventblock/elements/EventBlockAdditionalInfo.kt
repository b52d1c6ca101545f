/*
 * Composable that draws one line of secondary event text using the theme's onSurfaceVariant colour
 * and bodyMedium style.
 */
package uk.co.quarator.appcore.renderer.component.eventblock.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
public fun EventBlockAdditionalInfo(text: String) {
    Text(
        text = text,
        color = AppCoreTheme.colors.onSurfaceVariant,
        style = AppCoreTheme.typography.bodyMedium,
    )
}
