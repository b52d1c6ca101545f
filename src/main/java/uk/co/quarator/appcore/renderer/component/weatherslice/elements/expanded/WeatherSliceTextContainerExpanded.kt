/*
 * Lays out a forecast for wide screens as a row: the icon, a weighted column of location text, an
 * optional separator, temperatures and description, then the service identifier. It reuses the
 * standard layout's icon, temperature and description pieces but with wider gaps: static6 between
 * row items and static2 inside the column. The separator defaults to nothing and the identifier to
 * the theme's weather service image, so callers override only what they need.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements.expanded

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceDescription
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceIcon
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceServiceIdentifier
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceTemperatures
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The tablet layout of a forecast: the icon, then the location, separator, temperatures and
 * description, with the service identifier at the end.
 */
@Composable
fun WeatherSliceTextContainerExpanded(
    description: String,
    locationName: String,
    highTemperature: String,
    lowTemperature: String,
    @DrawableRes weatherIcon: Int,
    period: String,
    isNightTimeLayout: Boolean,
    separator: @Composable () -> Unit = {},
    serviceIdentifier: @Composable () -> Unit = { WeatherSliceServiceIdentifier() },
    locationText: @Composable (String) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static6), verticalAlignment = Alignment.CenterVertically) {
        WeatherSliceIcon(weatherIcon)
        // The weight lets the text column fill the width between the icon and the identifier, so
        // long text wraps rather than displacing the identifier.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2)) {
            locationText(locationName)
            separator()
            // isNightTimeLayout drops the high temperature, just as in the standard layout.
            WeatherSliceTemperatures(highTemperature, lowTemperature, isNightTimeLayout)
            WeatherSliceDescription(description)
        }
        // The identifier slot comes last, so the default image sits at the row's end, vertically
        // centred with the rest.
        serviceIdentifier()
    }
}
