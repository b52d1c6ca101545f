/*
 * Shows a two-button alert in the base dialog theme and sends both buttons to one click handler.
 * The handler stores the user's answer through the shared BBCAccessibilityManager instance.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;

/**
 * Asks a user of a system accessibility service whether to use the app's accessible mode. Either
 * answer is stored, so the question is asked once.
 */
public class AccessibleModeDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wrapping the activity in this theme styles the dialog with BaseDialogTheme rather than
        // the activity's own theme.
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.accessible_mode_title)
                .setMessage(R.string.accessible_mode_message)
                .setPositiveButton(R.string.accessible_mode_yes, this)
                .setNegativeButton(R.string.accessible_mode_no, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than the positive one counts as "no", so the negative button turns
        // accessible mode off.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BBCAccessibilityManager.getInstance().enableAccessibleMode();
        } else {
            BBCAccessibilityManager.getInstance().disableAccessibleMode();
        }
    }
}
