package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;

/**
 * Tells the user that the story a push notification pointed to could not be opened. Leaving the
 * dialog closes the routing screen behind it, which has nothing else to show.
 */
public class PushUnavailableDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static PushUnavailableDialogFragment newInstance(CharSequence message) {
        PushUnavailableDialogFragment fragment = new PushUnavailableDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        return new AlertDialog.Builder(context)
                .setMessage(getArguments().getCharSequence("message"))
                .setPositiveButton(android.R.string.ok, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        getActivity().finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getActivity().finish();
    }
}
