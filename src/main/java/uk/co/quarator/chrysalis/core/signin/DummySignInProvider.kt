/*
 * Sign-in provider whose methods do nothing or return fixed values: no user, no authentication
 * headers, and an empty Airship-ready callback.
 */
package uk.co.quarator.chrysalis.core.signin

import android.app.Activity
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.sign_in.model.User

class DummySignInProvider : SignInProvider {
    /**
     * Always true, so isSignedIn reports signed in while getSignedInUser still returns null;
     * callers cannot assume a user exists when signed in.
     */
    private val signedIn = true
    override fun getSignedInUser(): User? = null
    override fun getAuthenticationHeaders(): Map<String, String> = emptyMap()

    override fun isSignedIn(): Boolean = signedIn

    override fun register() = Unit

    override fun signOut() = Unit

    override fun addOnSignInListener(listener: SignInListener) = Unit

    override fun removeOnSignInListener(listener: SignInListener) = Unit

    override fun makeAirshipReadyDelegate(): () -> Unit = {}

    override fun launchSignInActivity() = Unit

    override fun showAccountManager(activity: Activity) = Unit
}
