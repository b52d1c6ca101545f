package uk.co.quarator.analytics.sign_in

import android.app.Activity
import uk.co.quarator.analytics.sign_in.model.User

/**
 * The sign in provider to be used with the World Service app.
 *
 * The user is always considered not signed in.
 */
class WorldServiceSignInProvider(
    deviceIdProvider: DeviceIdProvider,
) : SignInProvider {

    /**
     * Built once at construction, so the device id is read only once per provider instance.
     */
    private val anonymousUser = User(
        displayName = null,
        postAreaCode = null,
        hashedUserId = deviceIdProvider.get(),
    )
    private val headers: Map<String, String> = emptyMap()
    /**
     * Never set to true, so isSignedIn() always returns false.
     */
    private var signedIn = false

    override fun makeAirshipReadyDelegate(): () -> Unit = ::onAirshipReady

    private fun onAirshipReady() {
        // Nothing to do when Airship becomes ready.
    }

    override fun getAuthenticationHeaders(): Map<String, String> = headers

    /**
     * Listeners are not stored, and with signedIn fixed at false no sign-in change is ever
     * reported.
     */
    override fun addOnSignInListener(listener: SignInListener) {
    }

    override fun getSignedInUser(): User = anonymousUser

    override fun isSignedIn(): Boolean = signedIn

    override fun launchSignInActivity() {
        // Don't do anything.
    }

    override fun register() {
        // Don't do anything.
    }

    override fun removeOnSignInListener(listener: SignInListener) {
    }

    override fun showAccountManager(activity: Activity) {
    }

    override fun signOut() {
        // Don't do anything; the user is always considered anonymous.
    }
}
