/*
 * Holds image defaults: a fixed width fraction and two colours that are read from AppCoreTheme on
 * every get, so they work only inside composition.
 */
package uk.co.quarator.appcore.renderer.atoms.image.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object ImageConstants {
    const val DEFAULT_BLOCKS_WIDTH_PERCENTAGE: Float = 0.4f

    val defaultBackgroundColor: Color
        @Composable
        get() = AppCoreTheme.colors.surfaceContainer

    val defaultForegroundColor: Color
        @Composable
        get() = AppCoreTheme.extendedColors.onDisabled
}
