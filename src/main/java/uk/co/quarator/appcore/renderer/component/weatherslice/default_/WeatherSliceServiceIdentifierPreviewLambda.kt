/*
 * Exposes a render composable whose body is the same as WeatherSliceServiceIdentifierLambda's: it
 * draws the service identifier with no arguments.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceServiceIdentifier

object WeatherSliceServiceIdentifierPreviewLambda {
    @Composable
    fun render() {
        WeatherSliceServiceIdentifier()
    }
}
