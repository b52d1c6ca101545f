/*
 * Renders the weather slice plugin with the full preview data set, using a renderer built from a
 * builder with no options set.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.accessibility

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePlugin
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePreviewData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl

object FullWeatherSlicePreview {
    @Composable
    fun render() {
        // A new renderer is built on every recomposition because nothing here remembers it.
        WeatherSlicePlugin().Composable(WeatherSlicePreviewData.fullWeatherSliceData, AppCoreRendererImpl.Builder().build())
    }
}
