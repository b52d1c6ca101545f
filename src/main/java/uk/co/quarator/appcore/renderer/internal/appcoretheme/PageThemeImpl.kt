/*
 * Holds the page-level layout settings and hands each one, unchanged, to AppCorePageTheme wrapped
 * around the given content.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.AppCorePageSpacing
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.PageTheme

/**
 * Being a data class gives it copy, which SelectAppCoreTheme uses to set
 * minimumExpandedScreenWidth to 0 when compact layout is forced.
 */
internal data class PageThemeImpl(
    override val appCorePageSpacing: AppCorePageSpacing,
    override val minimumExpandedScreenWidth: Int,
    override val isRtlLayoutSupported: Boolean,
) : PageTheme {
    @Composable
    fun Apply(content: @Composable () -> Unit) {
        AppCorePageTheme(
            appCorePageSpacing = appCorePageSpacing,
            minimumExpandedScreenWidth = minimumExpandedScreenWidth,
            isRtlLayoutSupported = isRtlLayoutSupported,
            content = content,
        )
    }
}
