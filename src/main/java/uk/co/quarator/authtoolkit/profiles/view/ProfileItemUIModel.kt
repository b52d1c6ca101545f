package uk.co.quarator.authtoolkit.profiles.view

/**
 * One row of a profile list, as ProfileListViewHolder shows it.
 */
data class ProfileItemUIModel(
    val profileId: String?,
    val monikerText: String,
    val credentialText: String,
    val avatarCharacter: Char,
    val isAdmin: Boolean = false,
    val isCurrentlySelected: Boolean = false,
    val isCreateCta: Boolean = false,
    val hasTick: Boolean = isCurrentlySelected,
    val hasSettings: Boolean = isAdmin && isCurrentlySelected,
    val hasDropShadow: Boolean = isCurrentlySelected
)
