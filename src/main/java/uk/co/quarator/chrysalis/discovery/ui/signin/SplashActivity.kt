/*
 * Keeps the UK home behind sign-in. onCreate registers as a listener, then either opens
 * DiscoveryActivity at once if someone is signed in or launches the sign-in flow. onSignIn opens
 * the home and finishes the splash, and the other callbacks do nothing.
 */
package uk.co.quarator.chrysalis.discovery.ui.signin

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity

/**
 * Where DiscoveryActivity sends a UK app that has nobody signed in: the splash asks for sign-in
 * and opens the home screen once someone is signed in.
 */
class SplashActivity : AppCompatActivity(), SignInListener {

    private val signInProvider by lazy { provideCoreComponent().signInProvider }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to be called before super.onCreate for the splash screen to take
        // effect.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Registered before the check, so a sign-in that completes after launchSignInActivity
        // still reaches onSignIn.
        signInProvider.addOnSignInListener(this)
        if (signInProvider.isSignedIn) onSignIn() else signInProvider.launchSignInActivity()
    }

    override fun onDestroy() {
        signInProvider.removeOnSignInListener(this)
        super.onDestroy()
    }

    override fun onSignIn() {
        startActivity(Intent(this, DiscoveryActivity::class.java))
        // finish removes the splash from the back stack, so pressing back from the home does not
        // return here.
        finish()
    }

    override fun onSignInFailed() {}

    override fun onSignInCancelled() {}

    override fun onSignedOut() {}

    override fun onRefreshTokenCompleted() {}

    override fun onRefreshTokenFailed() {}

    override fun onActiveUserChanged() {}
}
