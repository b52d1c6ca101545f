package uk.co.quarator.analytics.sign_in

/**
 * Told of each change of the sign-in state by [SignInProvider.addOnSignInListener].
 */
interface SignInListener {
    fun onSignIn()

    fun onSignInFailed()

    fun onSignInCancelled()

    fun onSignedOut()

    fun onRefreshTokenCompleted()

    fun onRefreshTokenFailed()

    fun onActiveUserChanged()
}
