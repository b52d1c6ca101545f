/*
 * Dagger members injector that sets SignOutDialogFragment's signInProvider field from a Provider.
 * Each injectMembers call asks the Provider for a value, and a null fragment throws
 * NullPointerException.
 */
package bbc.mobile.news.v3.ui.dialog;

import bbc.mobile.news.v3.common.signin.SignInProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignOutDialogFragment_MembersInjector implements MembersInjector<SignOutDialogFragment> {
    private final Provider<SignInProvider> signInProvider;

    public SignOutDialogFragment_MembersInjector(Provider<SignInProvider> signInProvider) {
        assert signInProvider != null;
        this.signInProvider = signInProvider;
    }

    public static MembersInjector<SignOutDialogFragment> create(Provider<SignInProvider> signInProvider) {
        return new SignOutDialogFragment_MembersInjector(signInProvider);
    }

    @Override
    public void injectMembers(SignOutDialogFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The field is package-private, so this class, in the same package, can set it directly.
        instance.signInProvider = this.signInProvider.get();
    }
}
