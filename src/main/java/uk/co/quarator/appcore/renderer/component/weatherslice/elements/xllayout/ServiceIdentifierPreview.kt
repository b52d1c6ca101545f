/*
 * Wraps the no-argument WeatherSliceServiceIdentifier composable so the shared lambda singleton
 * can call it by name.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements.xllayout

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceServiceIdentifier

object ServiceIdentifierPreview {
    @Composable
    fun renderServiceIdentifier() {
        WeatherSliceServiceIdentifier()
    }
}
