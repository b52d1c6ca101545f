package uk.co.quarator.appcore.renderer.theme.color

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The colours of one service in one colour mode. Text colours (on...) keep text readable on the
 * colours they are named after.
 */
internal data class ColorPalette(
    val brand: Color,
    val onBrand: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val surfaceContainerLow: Color,
    val surfaceContainer: Color,
    val surfaceContainerHighest: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val outline: Color,
    val outlineVariant: Color,
    val success: Color,
    val alert: Color,
    val onDisabled: Color,
)

/**
 * The neutral surfaces that every service shares in light mode.
 */
internal val lightBasePalette = ColorPalette(
    brand = Color(0xFF141414),
    onBrand = Color(0xFFFFFFFF),
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF141414),
    surfaceVariant = Color(0xFFEDEDED),
    onSurfaceVariant = Color(0xFF545658),
    surfaceContainerLow = Color(0xFFF7F7F7),
    surfaceContainer = Color(0xFFEDEDED),
    surfaceContainerHighest = Color(0xFFDCDCDC),
    secondaryContainer = Color(0xFFDCDCDC),
    onSecondaryContainer = Color(0xFF141414),
    outline = Color(0xFF8A8C8E),
    outlineVariant = Color(0xFFCACACA),
    success = Color(0xFF00803D),
    alert = Color(0xFFC62828),
    onDisabled = Color(0xFF9E9E9E),
)

/**
 * The neutral surfaces that every service shares in dark mode.
 */
internal val darkBasePalette = ColorPalette(
    brand = Color(0xFFF2F2F2),
    onBrand = Color(0xFF141414),
    surface = Color(0xFF121212),
    onSurface = Color(0xFFF2F2F2),
    surfaceVariant = Color(0xFF2B2B2B),
    onSurfaceVariant = Color(0xFFB8B8B8),
    surfaceContainerLow = Color(0xFF1C1C1C),
    surfaceContainer = Color(0xFF232323),
    surfaceContainerHighest = Color(0xFF363636),
    secondaryContainer = Color(0xFF363636),
    onSecondaryContainer = Color(0xFFFFFFFF),
    outline = Color(0xFF8F8F8F),
    outlineVariant = Color(0xFF444444),
    success = Color(0xFF4CC38A),
    alert = Color(0xFFFF6E6E),
    onDisabled = Color(0xFF6B6B6B),
)

/**
 * The shared surfaces with a service's brand colour. Light brands are dark enough for white text
 * and as text on white; dark brands are light enough for near-black text and as text on black.
 */
internal fun lightPalette(brand: Long) = lightBasePalette.copy(brand = Color(brand), onBrand = Color(0xFFFFFFFF))

internal fun darkPalette(brand: Long) = darkBasePalette.copy(brand = Color(brand), onBrand = Color(0xFF141414))

/**
 * A palette from a Material colour scheme (the device's dynamic colours); the states stay the
 * base palette's.
 */
internal fun ColorScheme.toPalette(base: ColorPalette) = base.copy(
    brand = primary,
    onBrand = onPrimary,
    surface = surface,
    onSurface = onSurface,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    surfaceContainerLow = surfaceContainerLow,
    surfaceContainer = surfaceContainer,
    surfaceContainerHighest = surfaceContainerHighest,
    secondaryContainer = secondaryContainer,
    onSecondaryContainer = onSecondaryContainer,
    outline = outline,
    outlineVariant = outlineVariant,
)
