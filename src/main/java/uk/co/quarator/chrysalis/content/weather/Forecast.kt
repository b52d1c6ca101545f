/*
 * Groups one forecast's description, high and low temperatures, icon and night-layout flag.
 */
package uk.co.quarator.chrysalis.content.weather

data class Forecast(
    val description: String,
    val high: Temperature,
    val low: Temperature,
    val icon: WeatherIcon,
    val nighttimeLayout: Boolean
)
