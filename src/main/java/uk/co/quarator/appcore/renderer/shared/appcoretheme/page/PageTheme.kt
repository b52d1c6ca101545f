package uk.co.quarator.appcore.renderer.shared.appcoretheme.page

import androidx.compose.ui.unit.Dp

/**
 * The layout settings of a kind of page: its spacing, the screen width (dp) from which the
 * expanded layouts are used (0: never), and whether right-to-left layouts are mirrored.
 */
interface PageTheme {
    val appCorePageSpacing: AppCorePageSpacing
    val minimumExpandedScreenWidth: Int
    val isRtlLayoutSupported: Boolean
}

/**
 * The page's margins: horizontal on compact and on expanded screens, and vertical between cells.
 */
data class AppCorePageSpacing(
    val compactHorizontal: Dp,
    val expandedHorizontal: Dp,
    val vertical: Dp,
)
