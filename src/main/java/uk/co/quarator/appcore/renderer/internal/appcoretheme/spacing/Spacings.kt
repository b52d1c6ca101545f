package uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The page margins chosen for the current screen width.
 */
data class ScreenSpacing(
    val horizontal: Dp = 16.dp,
    val vertical: Dp = 16.dp,
)

/**
 * Fixed spacing steps that do not depend on the screen.
 */
data class StaticSpacing(
    val static05: Dp = 2.dp,
    val static1: Dp = 4.dp,
    val static2: Dp = 8.dp,
    val static3: Dp = 12.dp,
    val static4: Dp = 16.dp,
    val static6: Dp = 24.dp,
    val static7: Dp = 32.dp,
)

val LocalScreenSpacing = staticCompositionLocalOf { ScreenSpacing() }

val LocalStaticSpacing = staticCompositionLocalOf { StaticSpacing() }
