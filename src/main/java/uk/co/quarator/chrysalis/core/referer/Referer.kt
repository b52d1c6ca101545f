package uk.co.quarator.chrysalis.core.referer

/**
 * Where a (re)start of the app came from.
 */
enum class Referer {
    NONE,
    SETTINGS_CHRYSALIS
}
