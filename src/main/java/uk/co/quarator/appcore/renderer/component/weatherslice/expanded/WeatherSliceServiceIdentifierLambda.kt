/*
 * Wraps the WeatherSliceServiceIdentifier composable in a method, and keeps one shared companion
 * instance that serviceIdentifierLambda calls.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.expanded

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceServiceIdentifier

class WeatherSliceServiceIdentifierLambda {

    @Composable
    fun renderServiceIdentifier() {
        WeatherSliceServiceIdentifier()
    }

    companion object {
        val instance = WeatherSliceServiceIdentifierLambda()
    }
}
