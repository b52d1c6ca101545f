/*
 * Exposes a render composable that draws the weather slice service identifier element without
 * passing it any arguments.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceServiceIdentifier

object WeatherSliceServiceIdentifierLambda {
    @Composable
    fun render() {
        WeatherSliceServiceIdentifier()
    }
}
