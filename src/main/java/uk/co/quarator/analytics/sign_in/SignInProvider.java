package uk.co.quarator.analytics.sign_in;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uk.co.quarator.analytics.sign_in.model.User;

/**
 * The account the app is signed in with, and the sign-in screens. Sign-in itself is a service this
 * build can't reach, so the providers in the tree answer for it (DummySignInProvider,
 * WorldServiceSignInProvider).
 */
public interface SignInProvider {
    boolean isSignedIn();

    /**
     * Null while nobody is signed in.
     */
    @Nullable
    User getSignedInUser();

    Map<String, String> getAuthenticationHeaders();

    void register();

    void signOut();

    void launchSignInActivity();

    void showAccountManager(Activity activity);

    void addOnSignInListener(SignInListener listener);

    void removeOnSignInListener(SignInListener listener);

    /**
     * What to run once push (Airship) is ready, e.g. tagging the device with the account.
     */
    Function0<Unit> makeAirshipReadyDelegate();
}
