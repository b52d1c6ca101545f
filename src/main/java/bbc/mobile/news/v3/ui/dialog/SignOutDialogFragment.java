/*
 * Asks the user to confirm signing out; only the positive button calls signOut on the
 * SignInProvider. The provider is injected from the application injector the first time
 * onCreateDialog runs, so it is set before any button can be tapped.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.signin.SignInProvider;

import javax.inject.Inject;

/**
 * A dialog with a positive and negative button confirming if
 * the user wants to signout of an account
 */

public class SignOutDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    @Inject
    SignInProvider signInProvider;
    /**
     * Stops the fragment from being injected again when onCreateDialog runs more than once on the
     * same instance.
     */
    private boolean needsInjection = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        if (needsInjection) {
            needsInjection = false;
            ((BBCNewsApp) context.getApplicationContext()).getInjector().injectSignOutDialogFragment(this);
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_sign_out_title)
                .setNegativeButton(R.string.dialog_sign_out_button_negative, this)
                .setPositiveButton(R.string.dialog_sign_out_button_positive, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button does nothing here; AlertDialog closes itself after either button is
        // tapped.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            signInProvider.signOut();
        }
    }
}
