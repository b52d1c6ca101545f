/*
 * Sign-in operations the app calls: availability, registration, toolkit setup with a config,
 * sign-in screen, listeners, status, sign-out.
 */
package bbc.mobile.news.v3.common.signin;

import android.content.Context;

import bbc.mobile.news.v3.model.app.PolicyModel;

public interface SignInProvider {

    boolean isAvailable();

    void register();

    void initAuthToolkit(Context context, PolicyModel.SignInConfig signInConfig);

    void launchSignInActivity(Context context);

    void addOnSignInListener(SignInListener signInListener);

    boolean isSignedIn();

    void signOut();
}
