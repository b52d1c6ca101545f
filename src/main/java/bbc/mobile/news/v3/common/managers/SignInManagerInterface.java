/*
 * Contract to query whether sign-in is enabled, signed in or forced out, start sign-in or
 * sign-out, register, and add listeners.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.ui.preference.SignInPreference.OnSignInListener;

public interface SignInManagerInterface {

    boolean isSignInEnabled();

    void signOut();

    boolean isForcedSignOut();

    boolean isSignedIn();

    void signIn();

    void register();

    void addOnSignInListener(OnSignInListener onSignInListener);
}
