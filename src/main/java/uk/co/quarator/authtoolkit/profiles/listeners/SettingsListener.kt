package uk.co.quarator.authtoolkit.profiles.listeners

/**
 * Told when the settings area of the selected admin row is tapped.
 */
interface SettingsListener {
    fun settingsClicked()
}
