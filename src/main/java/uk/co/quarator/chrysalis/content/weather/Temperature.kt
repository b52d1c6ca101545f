/*
 * Wraps a whole-number Celsius temperature, so fractional degrees cannot be held.
 */
package uk.co.quarator.chrysalis.content.weather

data class Temperature(
    val celsius: Int
)
