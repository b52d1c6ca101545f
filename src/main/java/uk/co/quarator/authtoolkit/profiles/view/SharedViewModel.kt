package uk.co.quarator.authtoolkit.profiles.view

import androidx.lifecycle.ViewModel

/**
 * Flags the profile screens of one host activity pass each other.
 */
class SharedViewModel : ViewModel() {
    /**
     * Set when the profiles must be fetched again however recently they were fetched.
     */
    var forceRestart = false

    /**
     * Set when the account settings page closes, so account management fetches again.
     */
    var backFromSettings = false
}
