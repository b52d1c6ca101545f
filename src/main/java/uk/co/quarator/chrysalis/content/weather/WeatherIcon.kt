/*
 * Lists the fixed set of weather icon cases as singleton objects of a sealed class, so code can
 * match icons exhaustively and compare them by identity.
 */
package uk.co.quarator.chrysalis.content.weather

/**
 * Every case is a stateless object, so adding a case means updating each exhaustive `when` over
 * this type.
 */
sealed class WeatherIcon {
    object NotAvailable : WeatherIcon()
    object ClearSky : WeatherIcon()
    object Hazy : WeatherIcon()
    object PartlyCloud : WeatherIcon()
    object SunnyIntervals : WeatherIcon()
    object LightCloud : WeatherIcon()
    object ThickCloud : WeatherIcon()
    object Sunny : WeatherIcon()
    object Sandstorm : WeatherIcon()
    /**
     * Each shower case has a Night counterpart, while steady conditions such as Sleet or Fog have
     * none.
     */
    object HeavyRainShowerNight : WeatherIcon()
    object HeavyRainShower : WeatherIcon()
    object Mist : WeatherIcon()
    object Fog : WeatherIcon()
    object HeavySnow : WeatherIcon()
    object LightRainShowerNight : WeatherIcon()
    object LightRainShower : WeatherIcon()
    object LightRain : WeatherIcon()
    object Hail : WeatherIcon()
    object HailShowerNight : WeatherIcon()
    object LightSnowShowerNight : WeatherIcon()
    object LightSnowShower : WeatherIcon()
    object LightSnow : WeatherIcon()
    object HailShower : WeatherIcon()
    object HeavySnowShowerNight : WeatherIcon()
    object HeavySnowShower : WeatherIcon()
    object Drizzle : WeatherIcon()
    object HeavyRain : WeatherIcon()
    object SleetShowerNight : WeatherIcon()
    object SleetShower : WeatherIcon()
    object TropicalStorm : WeatherIcon()
    object ThunderStormShowerNight : WeatherIcon()
    object ThunderStormShower : WeatherIcon()
    object ThunderStorm : WeatherIcon()
    object Sleet : WeatherIcon()
}
