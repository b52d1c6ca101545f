/*
 * Wraps a SignInPreference as a Runnable, built through lambdaFactory$ because the constructor is
 * private. Running it calls showSignedInState, which changes the preference's views.
 */
package bbc.mobile.news.v3.ui.preference;

final /* synthetic */ class SignInPreference$$Lambda$4 implements Runnable {
    private final SignInPreference arg$1;

    private SignInPreference$$Lambda$4(SignInPreference signInPreference) {
        this.arg$1 = signInPreference;
    }

    public static Runnable lambdaFactory$(SignInPreference signInPreference) {
        return new SignInPreference$$Lambda$4(signInPreference);
    }

    @Override
    public void run() {
        this.arg$1.showSignedInState();
    }
}
