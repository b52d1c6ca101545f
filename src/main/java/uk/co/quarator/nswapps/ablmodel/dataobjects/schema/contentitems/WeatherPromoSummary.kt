package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The weather forecast for a place and period.
 */
@Keep
@SerialName("WeatherPromoSummary")
@Serializable
data class WeatherPromoSummary(
    val period: String,
    val location: Location,
    val forecast: Forecast
) : ContentItem {
    @Keep
    @Serializable
    data class Location(val name: String, val isCurrentLocation: Boolean = false)

    /**
     * icon names the weather type; nighttimeLayout says the forecast is for the night.
     */
    @Keep
    @Serializable
    data class Forecast(
        val description: String,
        val highCelsius: Int,
        val lowCelsius: Int,
        val icon: String,
        val nighttimeLayout: Boolean = false
    )
}
