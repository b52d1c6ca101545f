package uk.co.quarator.authtoolkit.profiles.view

import android.app.Activity

/**
 * Account management: the profile list with sign-out and the account settings. Sign-out is offered
 * only while an account is signed in, which with the sign-in stand-in is never.
 */
class AccountManagementViewModel : ProfilePickerViewModel() {
    val showSignOut: Boolean
        get() = hasProfiles

    /**
     * The toolkit's statistics, which stay out with it.
     */
    fun settingsClicked() = Unit

    fun fetchOnReturnFromSettings() = fetchData()

    fun showSignOutUI() = post(ProfileSelectionUIModel.ShowSignOutDialog)

    /**
     * Signs out here only (global false) or of every app sharing the sign-in; with no account
     * signed in there is nothing to sign out of, and the screen closes.
     */
    fun requestSignOut(global: Boolean) = post(ProfileSelectionUIModel.Finished(Activity.RESULT_OK))

    fun acknowledgeFailureToSignOut() = fetchData()

    /**
     * Forgets the state shown last, so that a dialog is not shown again when the screen observes
     * anew.
     */
    fun clearUIModelData() = post(null)
}
