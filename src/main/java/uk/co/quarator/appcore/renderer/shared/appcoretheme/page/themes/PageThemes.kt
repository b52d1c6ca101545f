package uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes

import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.PageThemeImpl
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.AppCorePageSpacing
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.PageTheme

/**
 * Article pages keep a narrow reading column on expanded screens.
 */
val articlePageTheme: PageTheme = PageThemeImpl(
    appCorePageSpacing = AppCorePageSpacing(compactHorizontal = 16.dp, expandedHorizontal = 96.dp, vertical = 16.dp),
    minimumExpandedScreenWidth = 600,
    isRtlLayoutSupported = true,
)

/**
 * Index pages use the whole width of expanded screens.
 */
fun getIndexPageTheme(): PageTheme = PageThemeImpl(
    appCorePageSpacing = AppCorePageSpacing(compactHorizontal = 16.dp, expandedHorizontal = 24.dp, vertical = 16.dp),
    minimumExpandedScreenWidth = 600,
    isRtlLayoutSupported = true,
)
