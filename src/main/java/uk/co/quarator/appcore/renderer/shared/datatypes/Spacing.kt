package uk.co.quarator.appcore.renderer.shared.datatypes

/**
 * A spacing choice that the page theme turns into a size: none, the theme's spacing, or twice it.
 */
enum class Spacing {
    None,
    Theme,
    Large,
}

/**
 * Top spacing of an item that may follow freshly loaded content, where the theme spacing is doubled.
 */
enum class TopSpacingAdjustable {
    None,
    Theme,
    DoubledTheme,
}
