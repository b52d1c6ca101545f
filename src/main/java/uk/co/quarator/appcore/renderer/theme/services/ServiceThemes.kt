/*
 * Builds a ServiceThemeImpl for each service, each from a light palette, a dark palette and the
 * default fonts. Neutral uses the base palettes unchanged; the others pass their brand colours
 * through lightPalette and darkPalette, which also set a matching onBrand. The dynamic theme is
 * built per call from a Context and needs Android 12 (API 31) or later, so callers check the
 * version before calling it.
 */
package uk.co.quarator.appcore.renderer.theme.services

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import uk.co.quarator.appcore.renderer.theme.color.darkBasePalette
import uk.co.quarator.appcore.renderer.theme.color.darkPalette
import uk.co.quarator.appcore.renderer.theme.color.lightBasePalette
import uk.co.quarator.appcore.renderer.theme.color.lightPalette
import uk.co.quarator.appcore.renderer.theme.color.toPalette
import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.typography.defaultAdsFontFamily

// Each service differs by its brand colour; the surfaces are shared.

internal val neutralServiceTheme = ServiceThemeImpl(lightBasePalette, darkBasePalette, defaultAdsFontFamily)

/**
 * As with neutralServiceTheme, the light palette comes first and the dark one second; each pair is
 * one service's brand in the two modes.
 */
internal val newsServiceTheme = ServiceThemeImpl(lightPalette(0xFFB80000), darkPalette(0xFFFF6B6B), defaultAdsFontFamily)

internal val sportServiceTheme = ServiceThemeImpl(lightPalette(0xFF7A5F00), darkPalette(0xFFFFD600), defaultAdsFontFamily)

internal val weatherServiceTheme = ServiceThemeImpl(lightPalette(0xFF0061C2), darkPalette(0xFF6CB4FF), defaultAdsFontFamily)

internal val soundsServiceTheme = ServiceThemeImpl(lightPalette(0xFFB84A00), darkPalette(0xFFFF8A3D), defaultAdsFontFamily)

internal val iPlayerServiceTheme = ServiceThemeImpl(lightPalette(0xFFC2006B), darkPalette(0xFFFF5CAE), defaultAdsFontFamily)

internal val bitesizeServiceTheme = ServiceThemeImpl(lightPalette(0xFF6A1B9A), darkPalette(0xFFC58AF0), defaultAdsFontFamily)

/**
 * The device's wallpaper colours, with the shared state colours.
 */
@RequiresApi(Build.VERSION_CODES.S)
internal fun dynamicServiceTheme(context: Context) = ServiceThemeImpl(
    dynamicLightColorScheme(context).toPalette(lightBasePalette),
    dynamicDarkColorScheme(context).toPalette(darkBasePalette),
    defaultAdsFontFamily,
)
