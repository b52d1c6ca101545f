/*
 * Lays out a forecast as a row: the icon, a weighted column of location text, temperatures and
 * description, then the trailing slot. Callers fill the location line and trailing content through
 * composable slots; the default slice passes WeatherSliceLocationText and an empty lambda. The
 * icon, temperature and description pieces defined here are also used by the expanded and
 * extra-large layouts, so changes to them show up in all three.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The phone layout of a forecast: the weather icon, then the location, temperatures and
 * description, with leadingContent at the end.
 */
@Composable
fun WeatherSliceTextContainer(
    description: String,
    locationName: String,
    highTemperature: String,
    lowTemperature: String,
    @DrawableRes weathericonLongCode: Int,
    period: String,
    nightTimeLayout: Boolean,
    leadingContent: @Composable () -> Unit,
    comingDaily: @Composable (String) -> Unit,
) {
    // Vertical centring lines the icon up with the middle of the text column.
    Row(horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4), verticalAlignment = Alignment.CenterVertically) {
        WeatherSliceIcon(weathericonLongCode)
        // The weight gives the text column the width left after the icon and trailing slot, so
        // long text wraps instead of pushing the slot off the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static1)) {
            // The slot receives only locationName; the default slice ignores that argument and
            // reads the name and period from the forecast it captured.
            comingDaily(locationName)
            WeatherSliceTemperatures(highTemperature, lowTemperature, nightTimeLayout)
            WeatherSliceDescription(description)
        }
        leadingContent()
    }
}

/**
 * Decorative weather icon at the large custom XL size: it has no content description, and its test
 * tag lets tests find it.
 */
@Composable
internal fun WeatherSliceIcon(@DrawableRes icon: Int) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(AppCoreTheme.sizes.iconCustomLargeXL).testTag("WeatherSliceIcon"),
    )
}

/**
 * High and low temperatures; at night only the low one.
 */
@Composable
internal fun WeatherSliceTemperatures(highTemperature: String, lowTemperature: String, nightTimeLayout: Boolean) {
    // Bottom alignment puts the larger high figure and the smaller low figure on the same bottom
    // edge.
    Row(horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2), verticalAlignment = Alignment.Bottom) {
        // For example, high "14°" and low "8°" show both figures by day but only "8°" at night.
        if (!nightTimeLayout) {
            Text(text = highTemperature, color = AppCoreTheme.colors.onSurface, style = AppCoreTheme.typography.titleLarge)
        }
        Text(text = lowTemperature, color = AppCoreTheme.colors.onSurfaceVariant, style = AppCoreTheme.typography.titleMedium)
    }
}

@Composable
internal fun WeatherSliceDescription(description: String) {
    Text(text = description, color = AppCoreTheme.colors.onSurface, style = AppCoreTheme.typography.bodyMedium)
}
