package uk.co.quarator.appcore.renderer.internal.appcoretheme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes.AppCoreSizes
import uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes.LocalAppSizes
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalScreenSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalStaticSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.ScreenSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.StaticSpacing
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedTypography
import uk.co.quarator.appcore.renderer.theme.api.model.assets.Assets
import uk.co.quarator.appcore.renderer.theme.api.model.extendedcolors.ExtendedColors

/**
 * Used to access the theme tokens that apply to the layout and the tokens
 * sourced from the applied service theme.
 */
object AppCoreTheme {
    /**
     * Retrieves the current [ColorScheme] at the call site's position in the hierarchy.
     */
    val colors: ColorScheme
        /**
         * Read-only getter: it only reads the current theme and can be called only from composable
         * code. The value comes from the nearest theme applied above the call site.
         */
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    /**
     * Retrieves the current [Typography] at the call site's position in the hierarchy.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    /**
     * Retrieves the current [ExtendedColors] at the call site's position in the hierarchy.
     */
    val extendedColors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = ServiceTheme.extendedColors

    /**
     * Retrieves the current [ExtendedTypography] at the call site's position in the hierarchy.
     */
    val extendedTypography: ExtendedTypography
        @Composable
        @ReadOnlyComposable
        get() = ServiceTheme.extendedTypography

    /**
     * Retrieves the currently - loaded [Assets].
     */
    val assets: Assets
        @Composable
        @ReadOnlyComposable
        get() = ServiceTheme.assets

    /**
     * Retrieves the currently - loaded [ScreenSpacing] values for the currently - rendered screen.
     */
    val screenSpacing: ScreenSpacing
        /**
         * Comes from the nearest provider of LocalScreenSpacing, so two screens can see different
         * values from the same call.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalScreenSpacing.current

    /**
     * Retrieves the currently loaded [StaticSpacing] values.
     */
    val spacing: StaticSpacing
        /**
         * Comes from the nearest provider of LocalStaticSpacing, so it changes only where a new
         * value is provided.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalStaticSpacing.current

    /**
     * Retrieves the currently loaded [AppCoreSizes] values.
     */
    val sizes: AppCoreSizes
        /**
         * Comes from the nearest provider of LocalAppSizes, so it changes only where a new value
         * is provided.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalAppSizes.current
}
