package uk.co.quarator.appcore.renderer.component.weatherslice.elements.xllayout

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceLocationText

/**
 * Sample location label, passed to the XL text container as its location slot.
 */
object LocationTextPreview {
    // The supplied text is ignored; sample values are always shown.
    @Composable
    fun renderLocationText(text: String) {
        WeatherSliceLocationText("London", "Tonight")
    }
}
