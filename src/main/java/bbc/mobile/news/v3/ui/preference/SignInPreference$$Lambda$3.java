/*
 * Adapts a SignInPreference to a View.OnClickListener. The private constructor is reached only
 * through lambdaFactory$, and each click is forwarded, with its view, to the preference's
 * onSignOutClick.
 */
package bbc.mobile.news.v3.ui.preference;

import android.view.View;

final /* synthetic */ class SignInPreference$$Lambda$3 implements View.OnClickListener {
    private final SignInPreference arg$1;

    private SignInPreference$$Lambda$3(SignInPreference signInPreference) {
        this.arg$1 = signInPreference;
    }

    public static View.OnClickListener lambdaFactory$(SignInPreference signInPreference) {
        return new SignInPreference$$Lambda$3(signInPreference);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.onSignOutClick(view);
    }
}
