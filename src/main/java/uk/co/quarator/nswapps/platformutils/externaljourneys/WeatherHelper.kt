package uk.co.quarator.nswapps.platformutils.externaljourneys

/**
 * Device facts for the journey out to weather: the model and manufacturer of the device.
 */
class WeatherHelper(val buildModel: String, val buildManufacturer: String)
