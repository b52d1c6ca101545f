/*
 * Builds a composable preview that renders the expanded weather slice text container with fixed
 * sample strings, a weather icon and a false flag. The service identifier and the trailing
 * location slot are passed as composable lambdas, and the trailing one ignores its String
 * argument.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements.expanded

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.R
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceLocationText
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceServiceIdentifier

// Sample content for previewing the expanded text container; the eighth parameter keeps its default.
val weatherSliceTextContainerExpandedPreview: @Composable () -> Unit =
    @Composable {
        // The first seven arguments are positional, so their order must match the callee's
        // parameter list.
        WeatherSliceTextContainerExpanded(
            "Sunny spells and a gentle breeze",
            "London",
            "27°",
            "17°",
            R.drawable.weathertype_3,
            "Today",
            false,
            serviceIdentifier = @Composable {
                // Called with no arguments.
                WeatherSliceServiceIdentifier()
            },
        ) @Composable { it: String ->
            WeatherSliceLocationText(
                "London",
                "Today",
            )
        }
    }
