/*
 * Adapts the auth toolkit wrapper to the SignInProvider interface. The header, user and signed-in
 * queries and the sign-in, register and sign-out actions pass straight to the wrapper. A
 * configuration refresh first asks the initialiser whether the stored config has expired at the
 * current time. Only if it has does it subscribe to the remote source and hand the result, stamped
 * with the fetch time, back to the initialiser. Sign-in listeners are wrapped in adapters that
 * forward events, and a map from listener to adapter lets the same adapter be unregistered later.
 */
package uk.co.quarator.signin.authtoolkit

import android.content.Context

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.WeakHashMap

import timber.log.Timber

import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.events.SignInFailedEvent
import uk.co.quarator.iDAuth.events.SignOutFailedEvent
import uk.co.quarator.iDAuth.events.SignedInEvent
import uk.co.quarator.iDAuth.events.SignedOutEvent
import uk.co.quarator.model.User
import uk.co.quarator.signin.SignInConfig
import uk.co.quarator.signin.SignInListener
import uk.co.quarator.signin.SignInProvider
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitialiser
import uk.co.quarator.signin.authtoolkit.init.CurrentTime
import uk.co.quarator.signin.authtoolkit.init.InitialiseWithConfigStore
import uk.co.quarator.signin.authtoolkit.init.LastKnownConfigStore

class AuthToolkitSignInProvider(
    private val authToolkit: AuthToolkitWrapper,
    private val remoteConfigSource: Single<SignInConfig>,
    private val authToolkitInitialiser: AuthToolkitInitialiser,
    private val currentTime: CurrentTime
) : SignInProvider {

    /**
     * Wires in the real toolkit and an initialiser backed by the last known config store for the
     * given context.
     */
    constructor(context: Context, remoteConfigSource: Single<SignInConfig>, currentTime: CurrentTime): this(
        RealAuthToolkit(),
        remoteConfigSource,
        InitialiseWithConfigStore(context, LastKnownConfigStore(context)),
        currentTime
    )

    override val authenticationHeaders: Map<String, String>
            get() = authToolkit.authenticationHeaders()
    override val signedInUser: User?
            get() = authToolkit.signedInUser()
    override val isSignedIn: Boolean
            get() = authToolkit.isSignedIn()

    override fun launchSignInActivity() {
        authToolkit.signIn()
    }

    override fun refreshConfiguration(disposable: CompositeDisposable) {
        // The subscription goes into the caller's disposable, so disposing it cancels a pending
        // fetch. A failed fetch is only logged, and the stored config is left as it was.
        if (authToolkitInitialiser.configurationExpired(currentTime.provideCurrentTimeMillis()))
            disposable.add(remoteConfigSource.subscribe(
                { config -> updateConfig(this, config) },
                { e -> logRefreshError(e) }
            ))
    }

    /**
     * Keeps the adapter registered for each listener, so removal hands the toolkit the same object
     * that was added.
     */
    private val listenerMap: WeakHashMap<SignInListener, AuthorizationEventListener> =
        WeakHashMap()

    override fun addOnSignInListener(listener: SignInListener) {
        val signInListenerAdapter = SignInListenerAdapter(listener)
        listenerMap[listener] = signInListenerAdapter
        authToolkit.addListener(signInListenerAdapter)
    }

    override fun removeOnSignInListener(listener: SignInListener) {
        // A listener that was never added is ignored. Otherwise its adapter is unregistered before
        // the entry is dropped.
        listenerMap[listener]?.let {
            authToolkit.removeListener(it)
            listenerMap.remove(listener)
        }
    }

    override fun register() = authToolkit.register()

    override fun signOut() = authToolkit.signOut()

    /**
     * Forwards only sign-in, sign-in failure and sign-out to the listener. Active user changes,
     * token refresh results and sign-out failures are ignored.
     */
    private inner class SignInListenerAdapter(
        private val listener: SignInListener
    ) : AuthorizationEventListener {
        override fun onActiveUserChanged() {}
        override fun onRefreshTokenCompleted(refreshTokenCompletedEvent: RefreshTokenCompletedEvent) {}
        override fun onRefreshTokenFailed(refreshTokenFailedEvent: RefreshTokenFailedEvent) {}

        override fun onSignIn(signedInEvent: SignedInEvent) {
            listener.onSignIn()
        }

        override fun onSignInFailed(signInFailedEvent: SignInFailedEvent) {
            listener.onSignInFailed()
        }

        override fun onSignOutFailed(signedOutFailedEvent: SignOutFailedEvent?) {}

        override fun onSignedOut(signedOutEvent: SignedOutEvent) {
            listener.onSignedOut()
        }
    }

    companion object {
        /**
         * Takes the provider as a parameter because companion functions have no instance. The
         * config is copied with lastModified set to the current time before the initialiser stores
         * it.
         */
        private fun updateConfig(provider: AuthToolkitSignInProvider, config: SignInConfig) {
            val timestamp = provider.currentTime.provideCurrentTimeMillis()
            provider.authToolkitInitialiser.updateConfiguration(provider.authToolkit, config.copy(lastModified = timestamp))
        }

        private fun logRefreshError(e: Throwable) = Timber.e(e, "Error refreshing configuration")
    }
}
