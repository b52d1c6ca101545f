package uk.co.quarator.appcore.renderer.component.promo.elements.headline

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The title of a large promo.
 */
@Composable
internal fun LargeHeadline(title: String) {
    Text(text = title, color = AppCoreTheme.colors.onSurface, style = AppCoreTheme.typography.titleLarge)
}

/**
 * The title of the other promos.
 */
@Composable
internal fun MediumHeadline(title: String) {
    Text(text = title, color = AppCoreTheme.colors.onSurface, style = AppCoreTheme.typography.titleMedium)
}
