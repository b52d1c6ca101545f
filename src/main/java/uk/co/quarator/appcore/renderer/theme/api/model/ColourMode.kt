package uk.co.quarator.appcore.renderer.theme.api.model

/**
 * Light or dark colours, or whichever the device is set to.
 */
enum class ColourMode {
    Light,
    Dark,
    System,
}
