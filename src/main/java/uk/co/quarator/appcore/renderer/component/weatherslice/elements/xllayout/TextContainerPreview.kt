/*
 * Renders WeatherSliceTextContainerXL with fixed sample text, temperatures, icon and boolean, and
 * fills both content slots from the shared lambda singletons.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements.xllayout

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.R

object TextContainerPreview {
    @Composable
    fun renderTextContainer() {
        // Positional arguments must follow the callee's parameter order; only the two slot lambdas
        // are passed by name.
        WeatherSliceTextContainerXL(
            "Sunny spells and a gentle breeze",
            "London",
            "27°",
            "17°",
            "Tonight",
            R.drawable.weathertype_3,
            false,
            serviceIdentifierContent = WeatherSliceTextContainerXLSingletons.serviceIdentifierLambda,
            locationLabelContent = WeatherSliceTextContainerXLSingletons.locationTextLambda,
        )
    }
}
