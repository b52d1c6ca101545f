/*
 * Wraps the auth toolkit behind AuthToolkitWrapper. It turns the toolkit's signed-in user into the
 * app's User model and its authorised request metadata into a plain header map. The class keeps no
 * state of its own, because every member reaches the manager through toolkitAuthManager, which
 * looks it up again on each access. Before asking for the user or the metadata, the guarded reads
 * check the signed-in flag, so a signed-out session never calls signedInUser or
 * createAuthenticatedRequestMetadata.
 */
package uk.co.quarator.signin.authtoolkit

import android.content.Context

import timber.log.Timber

import uk.co.quarator.authtoolkit.AuthToolkit
import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.authtoolkitecho.AuthToolkitEcho
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.AuthUser
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.AuthorizedRequestMetadata
import uk.co.quarator.model.User

/**
 * Reads catch toolkit exceptions, log them, and fall back to an empty map, null or no-op.
 * isSignedIn, register, signIn, signOut and initialiseToolkit do not catch.
 */
internal class RealAuthToolkit : AuthToolkitWrapper {
    /**
     * This goes through the class's own isSignedIn, which does not catch, so any lookup or flag
     * failure is caught here. A false result returns an empty map without touching the manager
     * again.
     */
    override fun authenticationHeaders(): Map<String, String> {
        val signedIn: Boolean
        try {
            signedIn = isSignedIn()
        } catch (e: Exception) {
            Timber.w(e, "Error in authenticationHeaders() checking isSignedIn, returning empty map.")
            return emptyMap()
        }
        if (signedIn) {
            val authManager: AuthManager
            try {
                // This is a second manager lookup after the one inside isSignedIn, since the
                // getter fetches the manager afresh each time.
                authManager = toolkitAuthManager
            } catch (e: Exception) {
                Timber.w(e, "Error in authenticationHeaders() getting AuthManager, returning empty map.")
                return emptyMap()
            }
            val authenticatedRequest: AuthorizedRequestMetadata?
            try {
                authenticatedRequest = authManager.createAuthenticatedRequestMetadata()
            } catch (e: Exception) {
                Timber.w(e, "Error in authenticationHeaders() creating authenticated request metadata, returning empty map.")
                return emptyMap()
            }
            // Null metadata or null headers both give an empty map.
            return authenticatedRequest?.headers ?: emptyMap()
        }
        return emptyMap()
    }

    /**
     * There are three guarded steps: get the manager, read its signed-in flag, then read its user.
     * A failure at any step, a signed-out state and a null user all give null, so callers cannot
     * tell these cases apart.
     */
    override fun signedInUser(): User? {
        val authManager: AuthManager
        try {
            authManager = toolkitAuthManager
        } catch (e: Exception) {
            Timber.w(e, "Error in signedInUser() getting authManager, returning null.")
            return null
        }
        val isSignedIn: Boolean
        try {
            isSignedIn = authManager.isSignedIn
        } catch (e: Exception) {
            Timber.w(e, "Error when getting isSignedIn from authManager, returning null.")
            // The failure is both logged through Timber and printed to standard error.
            e.printStackTrace()
            return null
        }
        if (isSignedIn) {
            val authUser: AuthUser?
            try {
                authUser = authManager.signedInUser
            } catch (e: Exception) {
                Timber.w(e, "Error getting signed in user, returning null.")
                return null
            }

            return authUser?.toUser()
        }
        return null
    }

    /**
     * userId takes the hashed id from the toolkit user.
     */
    private fun AuthUser.toUser(): User {
        return User(
            displayName = displayName(),
            postcodeArea = postcodeArea(),
            userId = hashedUserId
        )
    }

    override fun addListener(eventsListener: AuthorizationEventListener) {
        val authManager: AuthManager
        try {
            authManager = toolkitAuthManager
        } catch (e: Exception) {
            Timber.w(e, "Error in addListener() creating authenticated request metadata, returning empty map.")
            return
        }

        // When the manager cannot be obtained, the listener is never registered and no error
        // reaches the caller.
        authManager.addListener(eventsListener)
    }

    /**
     * Like addListener, a failed manager lookup is logged and the call quietly does nothing.
     */
    override fun removeListener(eventsListener: AuthorizationEventListener) {
        val authManager: AuthManager
        try {
            authManager = toolkitAuthManager
        } catch (e: Exception) {
            Timber.w(e, "Error in removeListener() getting authManager, returning null.")
            return
        }

        authManager.removeListener(eventsListener)
    }

    /**
     * A null client from AuthToolkitEcho becomes a RuntimeException, so the declared non-null Echo
     * is never null.
     */
    override fun createEchoClient(echoFactory: EchoFactory): Echo =
        AuthToolkitEcho.createEchoClient(echoFactory) ?: throw RuntimeException()

    /**
     * The context and config are passed straight through, and the return type is inferred from
     * AuthToolkit.initialiseToolkit.
     */
    override fun initialiseToolkit(context: Context, config: AuthConfig) =
        AuthToolkit.initialiseToolkit(context, config)

    /**
     * Exceptions from the lookup or the flag reach the caller, and authenticationHeaders depends
     * on catching them.
     */
    override fun isSignedIn(): Boolean = toolkitAuthManager.isSignedIn

    /**
     * Each of these three calls delegates to a freshly looked-up manager with no guarding, so a
     * lookup failure propagates.
     */
    override fun register() = toolkitAuthManager.register()

    override fun signIn() = toolkitAuthManager.signIn()

    override fun signOut() = toolkitAuthManager.signOut()

    /**
     * Looked up from AuthToolkit on every access, not stored in this class.
     */
    private val toolkitAuthManager: AuthManager
        get() = AuthToolkit.getAuthManager()
}
