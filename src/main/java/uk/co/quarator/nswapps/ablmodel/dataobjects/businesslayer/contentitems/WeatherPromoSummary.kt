package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * The weather forecast for a place and period.
 */
data class WeatherPromoSummary(
    val period: String,
    val location: Location,
    val forecast: Forecast
) : ContentItem {
    data class Location(val name: String, val isCurrentLocation: Boolean)

    /**
     * icon names the weather type; nighttimeLayout says the forecast is for the night.
     */
    data class Forecast(
        val description: String,
        val highCelsius: Int,
        val lowCelsius: Int,
        val icon: String,
        val nighttimeLayout: Boolean
    )
}
