/*
 * Builds the full visual theme for one service. It first settles on light or dark, then exposes
 * extended colours, typography, assets and the current service through composition locals. Finally
 * it wraps the content in MaterialTheme, built from the same palettes and font family.
 */
package uk.co.quarator.appcore.renderer.theme.core

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.appcore.renderer.theme.assets.LocalAssets
import uk.co.quarator.appcore.renderer.theme.assets.buildAssets
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette
import uk.co.quarator.appcore.renderer.theme.color.LocalExtendedColors
import uk.co.quarator.appcore.renderer.theme.color.buildColorScheme
import uk.co.quarator.appcore.renderer.theme.color.buildExtendedColors
import uk.co.quarator.appcore.renderer.theme.color.colourThemeByMode
import uk.co.quarator.appcore.renderer.theme.color.getPlatformColors
import uk.co.quarator.appcore.renderer.theme.currentservice.LocalCurrentService
import uk.co.quarator.appcore.renderer.theme.typography.AdsFontFamily
import uk.co.quarator.appcore.renderer.theme.typography.LocalExtendedTypography
import uk.co.quarator.appcore.renderer.theme.typography.buildAdsTypography
import uk.co.quarator.appcore.renderer.theme.typography.buildExtendedTypography

@Composable
internal fun ServiceTheme(
    lightColors: ColorPalette,
    darkColors: ColorPalette,
    adsFontFamily: AdsFontFamily,
    currentService: Service,
    mode: ColourMode = ColourMode.System,
    content: @Composable () -> Unit,
) {
    // The light or dark result is resolved once and shared by the extended colours, platform
    // colours and Material colour scheme, so all three agree for the given mode and system
    // setting.
    val colorTheme = mode.colourThemeByMode(isSystemInDarkTheme())
    // These locals wrap MaterialTheme, so the content sees them as well as the Material values.
    CompositionLocalProvider(
        LocalExtendedColors provides buildExtendedColors(
            colorTheme = colorTheme,
            lightColorPalette = lightColors,
            darkColorPalette = darkColors,
            platformColors = getPlatformColors(colorTheme = colorTheme),
        ),
        LocalExtendedTypography provides buildExtendedTypography(adsFontFamily),
        LocalAssets provides buildAssets(),
        LocalCurrentService provides currentService,
    ) {
        // Material typography receives only the default font family, while the extended typography
        // above gets the whole AdsFontFamily.
        MaterialTheme(
            colorScheme = buildColorScheme(
                colorTheme = colorTheme,
                darkPalette = darkColors,
                lightPalette = lightColors,
            ),
            typography = buildAdsTypography(adsFontFamily.defaultFontFamily),
            content = content,
        )
    }
}
