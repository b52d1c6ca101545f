package uk.co.quarator.appcore.renderer.theme.api.model

/**
 * The service whose colours, fonts and identifier a part of the page is drawn with. Dynamic takes
 * its colours from the device's wallpaper (Android 12 and later).
 */
enum class Service {
    Neutral,
    News,
    Sport,
    Weather,
    Sounds,
    IPlayer,
    Bitesize,
    Dynamic,
}
