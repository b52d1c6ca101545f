package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells the user why a Newstream video could not play, with an OK button that closes it.
 */
public class VideoErrorDialogFragment extends DialogFragment {

    public static VideoErrorDialogFragment newInstance(String message) {
        VideoErrorDialogFragment frag = new VideoErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setNeutralButton(android.R.string.ok, null)
                .create();
    }
}
