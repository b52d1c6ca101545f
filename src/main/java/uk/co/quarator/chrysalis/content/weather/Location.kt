/*
 * Names a weather location and flags whether it is the current location.
 */
package uk.co.quarator.chrysalis.content.weather

data class Location(val name: String, val isCurrentLocation: Boolean)
