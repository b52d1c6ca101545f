/*
 * Composes the Arabic caption sample as the content of SelectAppCoreTheme, so it renders under
 * that theme.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

internal object MediaCaptionThemeLambda {
    @Composable
    fun renderMediaCaptionThemeContent() {
        SelectAppCoreTheme(content = arabicCaptionLambda)
    }
}
