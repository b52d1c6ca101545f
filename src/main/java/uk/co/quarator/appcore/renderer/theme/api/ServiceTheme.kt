/*
 * Gives composables the tokens of the theme applied above them: the colour scheme and type scale
 * come from MaterialTheme, and the extra colours, text styles and images come from this module's
 * composition locals. Each getter returns what the nearest provider above the call site supplied,
 * so a theme set lower in the tree wins for its subtree, and the getters can be read only from
 * composable code.
 */
package uk.co.quarator.appcore.renderer.theme.api

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedTypography
import uk.co.quarator.appcore.renderer.theme.api.model.assets.Assets
import uk.co.quarator.appcore.renderer.theme.api.model.extendedcolors.ExtendedColors
import uk.co.quarator.appcore.renderer.theme.assets.LocalAssets
import uk.co.quarator.appcore.renderer.theme.color.LocalExtendedColors
import uk.co.quarator.appcore.renderer.theme.typography.LocalExtendedTypography

/**
 * The tokens of the service theme applied above the call site.
 */
object ServiceTheme {
    val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    /**
     * With no provider, these are the neutral light colours.
     */
    val extendedColors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current

    val extendedTypography: ExtendedTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedTypography.current

    val assets: Assets
        @Composable
        @ReadOnlyComposable
        get() = LocalAssets.current
}
