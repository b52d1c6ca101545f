/*
 * Draws the location and period as one titleMedium text. The location is in the onSurface colour,
 * and the comma and period are in the dimmer onSurfaceVariant colour.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The place of the forecast, followed by its period, such as "London, Today".
 */
@Composable
fun WeatherSliceLocationText(locationName: String, period: String) {
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = AppCoreTheme.colors.onSurface)) { append(locationName) }
            // The separator belongs to this span, so it takes the variant colour; an empty period
            // still leaves a trailing ", ".
            withStyle(SpanStyle(color = AppCoreTheme.colors.onSurfaceVariant)) { append(", $period") }
        },
        style = AppCoreTheme.typography.titleMedium,
    )
}
