/*
 * Stacks a forecast in one column for large font scales: the service identifier slot, the location
 * slot, a row with the icon beside the temperatures, then the description. Only the icon and
 * temperatures share a line, so the longer texts get the full width to wrap at large sizes.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements.xllayout

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceDescription
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceIcon
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceTemperatures
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The layout of a forecast at large font scales: each part on its own line, so the text keeps
 * the full width.
 */
@Composable
fun WeatherSliceTextContainerXL(
    description: String,
    locationName: String,
    highTemperature: String,
    lowTemperature: String,
    period: String,
    @DrawableRes weathericonLongCode: Int,
    nightTimeLayout: Boolean,
    serviceIdentifierContent: @Composable () -> Unit,
    locationLabelContent: @Composable (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2)) {
        // The default slice passes an empty lambda here, which emits nothing, so its column starts
        // with the location.
        serviceIdentifierContent()
        locationLabelContent(locationName)
        // The icon and temperatures stay side by side because both are short; the static4 gap
        // matches the standard row.
        Row(horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4), verticalAlignment = Alignment.CenterVertically) {
            WeatherSliceIcon(weathericonLongCode)
            WeatherSliceTemperatures(highTemperature, lowTemperature, nightTimeLayout)
        }
        WeatherSliceDescription(description)
    }
}
