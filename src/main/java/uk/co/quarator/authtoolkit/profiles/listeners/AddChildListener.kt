package uk.co.quarator.authtoolkit.profiles.listeners

/**
 * Told when the "add a child profile" row is tapped.
 */
interface AddChildListener {
    fun addChildClicked()
}
