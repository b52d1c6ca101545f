/*
 * Shows a policy message from the fragment arguments, with buttons that depend on whether the user
 * may continue. If they can, the dialog is cancelable and has an OK button. If not, it has only a
 * Quit button and a fully dimmed backdrop, and it cannot be cancelled. A link button is added when
 * both a URL and button text are present. In the blocking case, onClick finishes the host activity
 * after the link or Quit button is tapped.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.PolicyModel;

/**
 * A dialog with an (optional) title, a message and OK, quit or link buttons. If the
 * user cannot continue, leaving the dialog also closes its parent Activity.
 */

public class UserMessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Read from the arguments in onCreate, before onCreateDialog and onStart use it.
     */
    private PolicyModel.UserMessage userMessage;

    public static UserMessageDialogFragment newInstance(PolicyModel.UserMessage userMessage) {
        UserMessageDialogFragment frag = new UserMessageDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("userMessage", userMessage);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userMessage = (PolicyModel.UserMessage) getArguments().getSerializable("userMessage");

        // A non-cancelable dialog ignores the back key and outside taps, so a blocking message can
        // only be left through its buttons.
        setCancelable(userMessage.canContinue());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(userMessage.getText());

        // User can continue if they click OK
        if (userMessage.canContinue()) {
            builder.setNeutralButton(android.R.string.ok, this);
        }

        if (!userMessage.canContinue()) {
            // Offer a quit button when the user cannot continue
            builder.setNegativeButton(getString(R.string.quit), this);
            setCancelable(false);
        }

        // If the alert has a URL, offer a button linking the user to it
        if (userMessage.getUrl() != null && userMessage.getUrlButtonText() != null) {
            builder.setPositiveButton(userMessage.getUrlButtonText(), this);
        }

        if (userMessage.getTitle() != null) {
            builder.setTitle(userMessage.getTitle());
        }

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!userMessage.canContinue()) {
            // The window exists only after the dialog has been created, so the dim is applied here
            // rather than in onCreateDialog.
            final Window window = getDialog().getWindow();
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            // A dim amount of 1 blacks out everything behind the dialog, hiding the activity the
            // user may not use.
            windowParams.dimAmount = 1;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(userMessage.getUrl()));
            try {
                // With no app able to view the URL, a short toast appears instead of a crash.
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
            // The user cannot continue, so close the activity
            if (!userMessage.canContinue()) {
                // Runs whether or not the link opened, so a blocking message always closes the
                // activity once the link button is tapped.
                getActivity().finish();
            }
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (!userMessage.canContinue()) {
                getActivity().finish();
            }
        }
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            dialog.dismiss();
        }
    }
}
