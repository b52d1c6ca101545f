package uk.co.quarator.chrysalis.core.bottomnav

/**
 * Where a screen's component is built: inside the activity that keeps the bottom navigation on
 * screen, or in a screen of its own without it.
 */
enum class BottomNavContext {
    PERSISTENT,
    NON_PERSISTENT;

    fun isPersistentBottomNavSupportedInContext(): Boolean = this == PERSISTENT
}
