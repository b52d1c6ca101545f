package uk.co.quarator.authtoolkitnativeauthui.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The kinds of screen the sign-in form lays itself out for: a car's wide screen (the form in a
 * fixed column), a phone, and a tablet upright or on its side.
 */
enum class DeviceType(
    val widthPercent: Float,
    val topPadding: Dp,
    val wideScreen: Boolean,
    val largeScreen: Boolean,
) {
    Ldpi(widthPercent = 1f, topPadding = 0.dp, wideScreen = true, largeScreen = false),
    Xhdpi(widthPercent = 0.9f, topPadding = 16.dp, wideScreen = false, largeScreen = false),
    UhdpiPortrait(widthPercent = 0.7f, topPadding = 64.dp, wideScreen = false, largeScreen = true),
    UhdpiLandscape(widthPercent = 0.5f, topPadding = 32.dp, wideScreen = false, largeScreen = true);

    fun isMobile() = this == Xhdpi

    fun isTablet() = this == UhdpiPortrait || this == UhdpiLandscape

    fun isTabletLandscapeMode() = this == UhdpiLandscape
}
