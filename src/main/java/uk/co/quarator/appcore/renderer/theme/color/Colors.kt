/*
 * Turns a colour mode and a service's two palettes into Material's ColorScheme and the
 * ExtendedColors. The mode should first go through colourThemeByMode, since pick takes the dark
 * palette only for Dark, so a raw System gives light colours. The bar colours come from
 * getPlatformColors and depend on the mode alone.
 */
package uk.co.quarator.appcore.renderer.theme.color

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.extendedcolors.ExtendedColors
import uk.co.quarator.appcore.renderer.theme.api.model.extendedcolors.NavigationColors

/**
 * Light or Dark for this mode; System follows the device setting.
 */
internal fun ColourMode.colourThemeByMode(isSystemInDarkTheme: Boolean): ColourMode = when (this) {
    // For example, System with isSystemInDarkTheme true gives Dark, while Light and Dark pass
    // through whatever the device says.
    ColourMode.System -> if (isSystemInDarkTheme) ColourMode.Dark else ColourMode.Light
    else -> this
}

/**
 * The colours of the app's own bars, the same for every service.
 */
internal fun getPlatformColors(colorTheme: ColourMode): NavigationColors = when (colorTheme) {
    // Only Dark gets the dark bars; Light and System both get the light ones.
    ColourMode.Dark -> NavigationColors(container = Color(0xFF1C1C1C), text = Color(0xFFF2F2F2))
    else -> NavigationColors(container = Color(0xFFFFFFFF), text = Color(0xFF141414))
}

private fun ColourMode.pick(lightPalette: ColorPalette, darkPalette: ColorPalette) =
    if (this == ColourMode.Dark) darkPalette else lightPalette

internal fun buildColorScheme(
    colorTheme: ColourMode,
    darkPalette: ColorPalette,
    lightPalette: ColorPalette,
): ColorScheme {
    val palette = colorTheme.pick(lightPalette, darkPalette)
    // Material's defaults for the same mode fill the slots the palette doesn't set, such as
    // secondary, tertiary and error.
    val base = if (colorTheme == ColourMode.Dark) darkColorScheme() else lightColorScheme()
    // primaryContainer repeats the brand colour, and background and surface share palette.surface.
    return base.copy(
        primary = palette.brand,
        onPrimary = palette.onBrand,
        primaryContainer = palette.brand,
        onPrimaryContainer = palette.onBrand,
        secondaryContainer = palette.secondaryContainer,
        onSecondaryContainer = palette.onSecondaryContainer,
        background = palette.surface,
        onBackground = palette.onSurface,
        surface = palette.surface,
        onSurface = palette.onSurface,
        surfaceVariant = palette.surfaceVariant,
        onSurfaceVariant = palette.onSurfaceVariant,
        surfaceContainerLow = palette.surfaceContainerLow,
        surfaceContainer = palette.surfaceContainer,
        surfaceContainerHighest = palette.surfaceContainerHighest,
        outline = palette.outline,
        outlineVariant = palette.outlineVariant,
    )
}

/**
 * Takes the light palette before the dark one, the reverse of buildColorScheme, so callers must
 * match each order.
 */
internal fun buildExtendedColors(
    colorTheme: ColourMode,
    lightColorPalette: ColorPalette,
    darkColorPalette: ColorPalette,
    platformColors: NavigationColors,
): ExtendedColors {
    val palette = colorTheme.pick(lightColorPalette, darkColorPalette)
    return ExtendedColors(
        brand = palette.brand,
        success = palette.success,
        alert = palette.alert,
        onDisabled = palette.onDisabled,
        navigationColors = platformColors,
    )
}

/**
 * Fallback with no provider: the neutral light colours and light bars.
 */
val LocalExtendedColors = staticCompositionLocalOf {
    buildExtendedColors(ColourMode.Light, lightBasePalette, darkBasePalette, getPlatformColors(ColourMode.Light))
}
