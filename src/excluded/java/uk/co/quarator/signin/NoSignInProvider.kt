/*
 * Implements SignInProvider with no effect: every action does nothing, and the properties report
 * no headers, no user and a signed-out state.
 */
package uk.co.quarator.signin

import io.reactivex.disposables.CompositeDisposable

import uk.co.quarator.model.User

class NoSignInProvider : SignInProvider {
    override fun launchSignInActivity() {}
    override fun refreshConfiguration(disposable: CompositeDisposable) {}

    /**
     * Listeners are not stored, so no sign-in callback is ever delivered.
     */
    override fun addOnSignInListener(listener: SignInListener) {}
    override fun removeOnSignInListener(listener: SignInListener) {}
    override fun register() {}
    override fun signOut() {}

    override val authenticationHeaders: Map<String, String> = emptyMap()
    override val signedInUser: User? = null
    override val isSignedIn: Boolean = false
}
