package uk.co.quarator.appcore.renderer.theme.api.model.extendedcolors

import androidx.compose.ui.graphics.Color

/**
 * Colours beyond Material's colour scheme: the service's brand colour, states, and the colours of
 * the navigation bars.
 */
data class ExtendedColors(
    val brand: Color,
    val success: Color,
    val alert: Color,
    val onDisabled: Color,
    val navigationColors: NavigationColors,
)

/**
 * The app bar and navigation bar background, and the text and icons on it.
 */
data class NavigationColors(
    val container: Color,
    val text: Color,
)
