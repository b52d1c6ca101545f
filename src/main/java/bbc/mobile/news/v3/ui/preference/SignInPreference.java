/*
 * Shows a settings row for account sign-in whose buttons switch between a signed-out set (sign in,
 * the or label and register) and a signed-in set (sign out only). The sign-in provider comes from
 * the application's injector at construction. onCreateView registers the preference as the
 * provider's listener and sets the starting visibility from isSignedIn. Later sign-in and sign-out
 * callbacks post the visibility change through the sign-in button, and an optional
 * OnSignInListener hears about sign-in, sign-in failure and sign-out clicks.
 */
package bbc.mobile.news.v3.ui.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.signin.SignInListener;
import bbc.mobile.news.v3.common.signin.SignInProvider;

import java.util.HashMap;

public class SignInPreference extends Preference implements SignInListener
{
    private TextView signInButton;
    private TextView registerButton;
    private View orLabel;
    private TextView signOutButton;
    private final SignInProvider signInProvider;
    private OnSignInListener listener;


    public SignInPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The application context must be a BBCNewsApp, or this cast throws ClassCastException
        // when the preference is constructed.
        signInProvider = ((BBCNewsApp) context.getApplicationContext()).getInjector().getSignInProvider();
    }

    /**
     * The super implementation is not called because the whole row comes from settings_sign_in,
     * and the lint warning about that is suppressed.
     */
    @SuppressLint ("MissingSuperCall")
    @Override
    protected View onCreateView(final ViewGroup parent)
    {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.settings_sign_in, parent, false);
        // The listener is registered each time a view is created, and the signed-in state is read
        // only once, here. Later changes reach the views only through onSignIn and onSignedOut.
        signInProvider.addOnSignInListener(this);
        boolean isSignedIn = signInProvider.isSignedIn();

        signInButton = (TextView) view.findViewById(R.id.sign_in);
        signInButton.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);
        signInButton.setOnClickListener(this::onSignInClick);

        orLabel = view.findViewById(R.id.or);
        orLabel.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);

        registerButton = (TextView) view.findViewById(R.id.register);
        registerButton.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);
        registerButton.setOnClickListener(this::onRegisterClick);

        signOutButton = (TextView) view.findViewById(R.id.sign_out);
        signOutButton.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
        signOutButton.setOnClickListener(this::onSignOutClick);

        return view;
    }

    void onSignInClick(View view)
    {
        CommonManager.get().getAnalyticsManager().sendClickAction("open-sign-in", buildAnalyticsLabels());

        signInProvider.launchSignInActivity(getContext());
    }

    void onRegisterClick(View view)
    {
        CommonManager.get().getAnalyticsManager().sendClickAction("open-register", buildAnalyticsLabels());

        signInProvider.register();
    }

    /**
     * The sign-out click only notifies the listener, and with no listener set it does nothing.
     */
    void onSignOutClick(View view)
    {
        if (listener != null)
        {
            listener.onSignOut();
        }
    }

    /**
     * A fresh map is built for each click, holding the single referring_page_type entry that both
     * analytics calls send.
     */
    private HashMap<String, String> buildAnalyticsLabels()
    {
        HashMap<String, String> labels = new HashMap<>();

        labels.put("referring_page_type", "settings");

        return labels;
    }

    public void setOnSignInListener(OnSignInListener listener)
    {
        this.listener = listener;
    }

    /**
     * signInButton is null until onCreateView has run, so before that only the listener hears
     * about the sign-in. Posting to the button's queue runs showSignedInState on the UI thread,
     * whichever thread delivered the callback.
     */
    @Override public void onSignIn()
    {
        if (signInButton != null) {
            signInButton.post(this::showSignedInState);
        }
        if (listener != null) {
            listener.onSignIn();
        }
    }

    /**
     * Assumes all four views were found in onCreateView. It is reached through the post in
     * onSignIn, which is skipped while signInButton is null.
     */
    void showSignedInState() {
        signInButton.setVisibility(View.GONE);
        orLabel.setVisibility(View.GONE);
        registerButton.setVisibility(View.GONE);
        signOutButton.setVisibility(View.VISIBLE);
    }

    /**
     * A failure changes no views. It is only forwarded, and only when a listener is set.
     */
    @Override public void onSignInFailed()
    {
        if (listener != null)
        {
            listener.onSignInFailed();
        }
    }

    /**
     * Unlike onSignIn, this callback is not forwarded to the listener. Only the buttons are reset,
     * and only once a view exists.
     */
    @Override public void onSignedOut()
    {
        if (signInButton != null) {
            signInButton.post(this::showSignedOutState);
        }
    }

    void showSignedOutState() {
        signInButton.setVisibility(View.VISIBLE);
        orLabel.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.VISIBLE);
        signOutButton.setVisibility(View.GONE);
    }

    public interface OnSignInListener
    {
        void onSignIn();

        void onSignOut();

        void onSignInFailed();
    }
}
