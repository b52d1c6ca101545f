package bbc.mobile.news.v3.common.signin;

import android.content.Context;

import bbc.mobile.news.v3.model.app.PolicyModel;

/**
 * Sign-in for builds without the sign-in service: it is never available, nobody is ever signed
 * in, and every action does nothing.
 */
public class NoOpSignInProvider implements SignInProvider {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void register() {
        // Nothing to register with.
    }

    @Override
    public void initAuthToolkit(Context context, PolicyModel.SignInConfig signInConfig) {
        // No toolkit to set up.
    }

    @Override
    public void launchSignInActivity(Context context) {
        // No sign-in screen.
    }

    @Override
    public void addOnSignInListener(SignInListener signInListener) {
        // The state never changes, so there is nothing to report.
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void signOut() {
        // Nobody is signed in.
    }
}
