/*
 * Renders the weather slice plugin with the long-text preview data set, using a renderer built
 * from an unconfigured builder.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.accessibility

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePlugin
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePreviewData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl

object LongTextWeatherSlicePreview {
    @Composable
    fun render() {
        // The renderer is rebuilt on every recomposition because it is not remembered across
        // calls.
        WeatherSlicePlugin().Composable(WeatherSlicePreviewData.longTextWeatherSliceData, AppCoreRendererImpl.Builder().build())
    }
}
