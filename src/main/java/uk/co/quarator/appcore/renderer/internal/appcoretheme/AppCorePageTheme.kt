/*
 * Chooses the page's horizontal margin from the current screen width and publishes it, with the
 * vertical margin, static spacing, sizes, expanded width and layout direction, as composition
 * locals around the content. Components below read these locals instead of the page theme. The
 * expanded width is published too, so responsive layouts decide compact or expanded by the same
 * rule as the margin here.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.LocalMinimumExpandedScreenWidth
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.isExpandedWidth
import uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes.AppCoreSizes
import uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes.LocalAppSizes
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalScreenSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalStaticSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.ScreenSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.StaticSpacing
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.AppCorePageSpacing

/**
 * Provides the page's spacing for the current screen width, the static spacing and sizes, and the
 * expanded-layout width. Without right-to-left support the page is laid out left to right.
 */
@Composable
internal fun AppCorePageTheme(
    appCorePageSpacing: AppCorePageSpacing,
    minimumExpandedScreenWidth: Int,
    isRtlLayoutSupported: Boolean,
    content: @Composable () -> Unit,
) {
    // With a minimum of 600, a 700 dp screen is expanded and a 599 dp one is not; a minimum of 0
    // is never expanded.
    val expanded = isExpandedWidth(LocalConfiguration.current.screenWidthDp, minimumExpandedScreenWidth)
    // With the neutral spacing this gives 24 dp when expanded and 16 dp when compact. The vertical
    // margin is the same either way.
    val horizontal = if (expanded) appCorePageSpacing.expandedHorizontal else appCorePageSpacing.compactHorizontal
    // Without LocalMinimumExpandedScreenWidth here, ResponsiveLayout.isExpanded would read its
    // default of 0 and keep every layout compact. The inherited layout direction is kept only when
    // right-to-left is supported; otherwise it is forced to left to right.
    CompositionLocalProvider(
        LocalScreenSpacing provides ScreenSpacing(horizontal = horizontal, vertical = appCorePageSpacing.vertical),
        LocalStaticSpacing provides StaticSpacing(),
        LocalAppSizes provides AppCoreSizes(),
        LocalMinimumExpandedScreenWidth provides minimumExpandedScreenWidth,
        LocalLayoutDirection provides if (isRtlLayoutSupported) LocalLayoutDirection.current else LayoutDirection.Ltr,
        content = content,
    )
}
