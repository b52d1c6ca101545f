/*
 * Data class carrying a weather promo's period, location and forecast as content.
 */
package uk.co.quarator.chrysalis.content.weather

import uk.co.quarator.rubik.content.Content

data class WeatherPromoSummary(
    val period: String,
    val location: Location,
    val forecast: Forecast
) : Content
