package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

internal object BylineTrailingChevronThemedLambda {
    @Composable
    fun content() {
        // All theme options left at their defaults; only the content is supplied.
        SelectAppCoreTheme(
            content = trailingChevronLambda,
        )
    }
}
