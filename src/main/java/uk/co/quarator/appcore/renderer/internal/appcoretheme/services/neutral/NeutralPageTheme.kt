package uk.co.quarator.appcore.renderer.internal.appcoretheme.services.neutral

import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.PageThemeImpl
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.AppCorePageSpacing

/**
 * The page theme of screens that are not an index or article page.
 */
internal val neutralPageTheme = PageThemeImpl(
    appCorePageSpacing = AppCorePageSpacing(compactHorizontal = 16.dp, expandedHorizontal = 24.dp, vertical = 16.dp),
    minimumExpandedScreenWidth = 600,
    isRtlLayoutSupported = true,
)
