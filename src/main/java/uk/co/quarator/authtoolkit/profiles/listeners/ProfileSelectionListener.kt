package uk.co.quarator.authtoolkit.profiles.listeners

/**
 * Told when a profile row is tapped: the account holder's own row, or a child profile's.
 */
interface ProfileSelectionListener {
    fun onAdminUserSelected()

    fun onProfileSelected(profileId: String)
}
