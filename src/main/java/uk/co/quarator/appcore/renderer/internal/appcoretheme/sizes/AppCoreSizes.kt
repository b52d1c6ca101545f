/*
 * Fixed icon and outline sizes, shared with components through a composition local.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Icon sizes and outline widths.
 */
data class AppCoreSizes(
    val iconCustomSmallXS: Dp = 12.dp,
    val iconCustomSmallS: Dp = 16.dp,
    val iconCustomSmallXL: Dp = 24.dp,
    val iconCustomLargeM: Dp = 40.dp,
    val iconCustomLargeXL: Dp = 64.dp,
    val iconMaterialMedium: Dp = 24.dp,
    val outlineXSmall: Dp = 1.dp,
    val outlineMedium: Dp = 2.dp,
)

/**
 * The default lets components read the standard sizes even when no page theme provides them.
 */
val LocalAppSizes = staticCompositionLocalOf { AppCoreSizes() }
