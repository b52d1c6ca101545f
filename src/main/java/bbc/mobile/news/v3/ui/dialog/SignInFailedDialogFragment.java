/*
 * Shows a sign-in failure message with a single OK button. The text is the failure string, a
 * space, and then either a general error or a network error, chosen by whether CommonNetworkUtil
 * reports a connection when the dialog is built. Tapping OK dismisses the dialog.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

/**
 * Creates a dialog message when the user fails to sign in
 */

public class SignInFailedDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static SignInFailedDialogFragment newInstance() {
        return new SignInFailedDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Append a generic error when connected, a network error otherwise
        StringBuilder error = new StringBuilder();
        error.append(getString(R.string.dialog_sign_in_failed));
        error.append(" ");

        error.append(getString(new CommonNetworkUtil(getActivity()).isConnected() ? R.string.error_other : R.string.error_network));

        // The themed wrapper gives the AlertDialog the app's base dialog style instead of the
        // activity's own theme.
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        return new AlertDialog.Builder(context)
                .setMessage(error)
                .setPositiveButton(android.R.string.ok, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
