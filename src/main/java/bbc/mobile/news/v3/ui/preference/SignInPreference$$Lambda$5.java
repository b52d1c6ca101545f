/*
 * Wraps a SignInPreference as a Runnable, built through lambdaFactory$ because the constructor is
 * private. Running it calls showSignedOutState, which changes the preference's views.
 */
package bbc.mobile.news.v3.ui.preference;

final /* synthetic */ class SignInPreference$$Lambda$5 implements Runnable {
    private final SignInPreference arg$1;

    private SignInPreference$$Lambda$5(SignInPreference signInPreference) {
        this.arg$1 = signInPreference;
    }

    public static Runnable lambdaFactory$(SignInPreference signInPreference) {
        return new SignInPreference$$Lambda$5(signInPreference);
    }

    @Override
    public void run() {
        this.arg$1.showSignedOutState();
    }
}
