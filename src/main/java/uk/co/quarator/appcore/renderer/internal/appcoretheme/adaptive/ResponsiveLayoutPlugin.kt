package uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalScreenSpacing

/**
 * The screen width (dp) from which the page uses expanded layouts; 0 keeps every layout compact.
 * The page theme provides it.
 */
val LocalMinimumExpandedScreenWidth = staticCompositionLocalOf { 0 }

internal fun isExpandedWidth(screenWidthDp: Int, minimumExpandedScreenWidth: Int): Boolean =
    minimumExpandedScreenWidth > 0 && screenWidthDp >= minimumExpandedScreenWidth

/**
 * A plugin whose layout depends on the screen: it draws through [respond].
 */
interface ResponsiveLayoutPlugin {
    val respond: ResponsiveLayout
        get() = ResponsiveLayout
}

/**
 * Picks the compact (phone) or expanded (tablet) layout for the current screen width and the
 * page theme's expanded width.
 */
object ResponsiveLayout {
    /**
     * Width, in dp, of the phone screen that layouts show their default number of children on.
     */
    const val COMPACT_REFERENCE_WIDTH_DP = 360f

    @Composable
    fun isExpanded(): Boolean =
        isExpandedWidth(LocalConfiguration.current.screenWidthDp, LocalMinimumExpandedScreenWidth.current)

    @Composable
    fun LayoutPerDevice(
        defaultLayoutContent: @Composable () -> Unit,
        expandedLayoutContent: @Composable () -> Unit,
    ) {
        if (isExpanded()) expandedLayoutContent() else defaultLayoutContent()
    }

    /**
     * The phone layout shows the default number of children; the tablet layout shows more in
     * proportion to its width.
     */
    @Composable
    fun LayoutPerDeviceWithBreakpointRatios(
        phoneComposable: @Composable (BreakpointRatios) -> Unit,
        tabletComposable: @Composable (BreakpointRatios) -> Unit,
    ) {
        if (isExpanded()) {
            tabletComposable(BreakpointRatios(LocalConfiguration.current.screenWidthDp / COMPACT_REFERENCE_WIDTH_DP))
        } else {
            phoneComposable(BreakpointRatios())
        }
    }

    /**
     * Each layout gets the horizontal page spacing selected for the screen.
     */
    @Composable
    fun LayoutPerDeviceWithSelectedResponsiveSpacing(
        phone: @Composable (Dp) -> Unit,
        expanded: @Composable (Dp) -> Unit,
    ) {
        val selectedResponsiveSpacing = LocalScreenSpacing.current.horizontal
        if (isExpanded()) expanded(selectedResponsiveSpacing) else phone(selectedResponsiveSpacing)
    }
}
