/*
 * Implements AuthToolkitWrapper by forwarding each call to the AuthManager returned by
 * AuthToolkit.getAuthManager(), fetched again on every call rather than stored in a field. Several
 * methods wrap getting or using the manager in try/catch, log the exception with Timber and return
 * early with nothing, null or an empty map. Other methods call the manager directly.
 */
package uk.co.quarator.analytics.sign_in

import android.app.Activity
import android.content.Context
import uk.co.quarator.analytics.sign_in.model.User
import uk.co.quarator.authtoolkit.AuthToolkit
import uk.co.quarator.authtoolkit.AuthToolkitAPI
import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.authtoolkitecho.AuthToolkitEcho
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.AuthUser
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.AuthorizedRequestMetadata

class RealAuthToolkit : AuthToolkitWrapper {
    /**
     * The annotation lets Java callers catch the checked InterruptedException from initialisation;
     * Kotlin callers are not forced to handle it.
     */
    @Throws(InterruptedException::class)
    override fun initialiseToolkit(context: Context, config: AuthConfig): AuthToolkitAPI = AuthToolkit.initialiseToolkit(context, config = config)

    /**
     * A null Echo from AuthToolkitEcho becomes a RuntimeException with no message, so callers get
     * either a non-null Echo or an exception.
     */
    override fun createEchoClient(echoFactory: EchoFactory): Echo = AuthToolkitEcho.createEchoClient(echoFactory) ?: throw RuntimeException()

    override fun addListener(eventsListener: AuthorizationEventListener) {
        // Only getting the manager is guarded; an exception thrown by addListener itself still
        // reaches the caller.
        val authManager: AuthManager = try {
            AuthToolkit.getAuthManager()
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Error in addListener() creating authenticated request metadata, returning empty map.")
            return
        }
        authManager.addListener(eventsListener)
    }

    /**
     * signIn, register, signOut and isSignedIn have no try/catch, so any exception from
     * getAuthManager or the manager call reaches the caller.
     */
    override fun signIn() {
        AuthToolkit.getAuthManager().signIn()
    }

    override fun register() {
        AuthToolkit.getAuthManager().register()
    }

    override fun signOut() {
        AuthToolkit.getAuthManager().signOut()
    }

    override fun isSignedIn(): Boolean = AuthToolkit.getAuthManager().isSignedIn

    override fun signedInUser(): User? {
        val authManager: AuthManager = try {
            AuthToolkit.getAuthManager()
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Error in signedInUser() getting authManager, returning null.")
            return null
        }

        // Reading isSignedIn first means a signed-out state returns null without ever reading
        // signedInUser.
        val isSignedIn = try {
            authManager.isSignedIn
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Error when getting isSignedIn from authManager, returning null.")
            e.printStackTrace()
            return null
        }

        return if (isSignedIn) {
            val signedInUser = try {
                authManager.signedInUser
            } catch (e: Exception) {
                timber.log.Timber.w(e, "Error getting signed in user, returning null.")
                return null
            }
            // A null user from the manager also yields null; otherwise the result is mapped to the
            // app's User model.
            signedInUser?.toUser()
        } else {
            null
        }
    }

    override fun authenticationHeaders(): Map<String, String> {
        // Calls this class's own isSignedIn, which fetches its own manager, so a failure there is
        // caught here and a second manager is fetched below for the metadata.
        val signedIn = try {
            isSignedIn()
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Error in authenticationHeaders() checking isSignedIn, returning empty map.")
            return mapOf()
        }
        if (!signedIn) return mapOf()

        val authManager: AuthManager = try {
            AuthToolkit.getAuthManager()
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Error in authenticationHeaders() getting AuthManager, returning empty map.")
            return mapOf()
        }

        val metadata: AuthorizedRequestMetadata? = try {
            authManager.createAuthenticatedRequestMetadata()
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Error in authenticationHeaders() creating authenticated request metadata, returning empty map.")
            return mapOf()
        }

        // A null metadata result also gives an empty map, so the method never returns null and
        // every failure path ends in no headers.
        return metadata?.headers ?: mapOf()
    }

    override fun showAccountManager(activity: Activity) {
        val authManager = try {
            AuthToolkit.getAuthManager()
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Error getting authManager when calling showAccountManager()")
            return
        }

        authManager.showAccountManager(activity, false)
    }

    override fun removeListener(eventsListener: AuthorizationEventListener) {
        val authManager = try {
            AuthToolkit.getAuthManager()
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Error in removeListener() getting authManager, returning null.")
            return
        }

        authManager.removeListener(eventsListener)
    }

    /**
     * Copies only the display name, postcode area and hashed user id into the app's User.
     */
    private fun AuthUser.toUser(): User {
        return User(displayName = this.displayName(), postcodeArea = this.postcodeArea(), userIdHash = this.hashedUserId)
    }
}
