/*
 * Callbacks registered through SignInProvider for sign-in, sign-out and failed sign-in.
 */
package bbc.mobile.news.v3.common.signin;

public interface SignInListener {

    void onSignIn();

    void onSignedOut();

    void onSignInFailed();

}
