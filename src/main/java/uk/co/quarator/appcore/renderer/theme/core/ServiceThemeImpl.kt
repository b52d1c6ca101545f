/*
 * Holds one service's light and dark palettes and its font family. Apply forwards them to
 * ServiceTheme along with the caller's service and colour mode.
 */
package uk.co.quarator.appcore.renderer.theme.core

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette
import uk.co.quarator.appcore.renderer.theme.typography.AdsFontFamily

internal class ServiceThemeImpl(
    private val lightColors: ColorPalette,
    private val darkColors: ColorPalette,
    private val adsFontFamily: AdsFontFamily,
) {
    @Composable
    fun Apply(
        currentService: Service,
        colourMode: ColourMode,
        content: @Composable () -> Unit,
    ) {
        // The stored fields are fixed at construction, so calls differ only in service, mode and
        // content.
        ServiceTheme(
            lightColors = lightColors,
            darkColors = darkColors,
            adsFontFamily = adsFontFamily,
            currentService = currentService,
            mode = colourMode,
            content = content,
        )
    }
}
