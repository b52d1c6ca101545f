package uk.co.quarator.chrysalis.discovery.ui.profile

import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider

/**
 * The signed-in account as the profile shows it: its name, the initial standing for its picture,
 * and signing out.
 */
class ProfilePresenter @Inject constructor(private val signInProvider: SignInProvider) {

    val userName: String
        get() = signInProvider.signedInUser?.displayName.orEmpty()

    val avatarInitial: String
        get() = userName.take(1).uppercase()

    fun signOut() = signInProvider.signOut()
}
