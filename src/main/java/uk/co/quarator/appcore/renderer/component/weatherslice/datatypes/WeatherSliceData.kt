package uk.co.quarator.appcore.renderer.component.weatherslice.datatypes

import androidx.annotation.DrawableRes
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A weather summary: the forecast, the intent a tap opens (after dialogData's dialog when its
 * payload type is "ShowDialogFirst"), and the cell's outer spacing.
 */
data class WeatherSliceData(
    val forecast: ForecastData,
    val intentLink: IntentLink,
    val dialogData: DialogData?,
    val horizontalOuterSpacing: Spacing,
    val verticalOuterSpacing: Spacing,
) : Content

/**
 * The forecast for a place and period; the night layout shows the low temperature only.
 */
data class ForecastData(
    val description: String,
    val locationName: String,
    val highTemperature: String,
    val lowTemperature: String,
    @DrawableRes val weatherIcon: Int,
    val period: String,
    val nightTimeLayout: Boolean,
)

/**
 * The texts of the dialog asked before the weather link is opened.
 */
data class DialogData(
    val dialogTitle: String,
    val dialogText: String,
    val confirmButtonText: String,
    val dismissButtonText: String,
)
