/*
 * Keeps sign-in permanently off: the single shared instance from get() reports sign-in disabled,
 * not signed in and no forced sign-out, while sign-in, sign-out and registration calls do nothing.
 */
package bbc.mobile.news.v3.signin.common;

import bbc.mobile.news.v3.common.managers.SignInManagerInterface;
import bbc.mobile.news.v3.ui.preference.SignInPreference.OnSignInListener;

public class SignInManager implements SignInManagerInterface {

    private static SignInManagerInterface instance = new SignInManager();

    public static SignInManagerInterface get() {
        return instance;
    }

    @Override
    public boolean isSignInEnabled() {
        return false;
    }

    @Override
    public void signOut() {
        // do nothing
    }

    @Override
    public boolean isForcedSignOut() {
        return false;
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void signIn() {
        // do nothing
    }

    @Override
    public void register() {
        // do nothing
    }

    /**
     * Listeners are not stored, so they are never notified.
     */
    @Override
    public void addOnSignInListener(OnSignInListener onSignInListener) {
        // do nothing
    }
}
