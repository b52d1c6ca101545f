/*
 * Shows a sign-in panel inside the walkthrough dialog frame. onCreate picks an untitled style,
 * onCreateView nests the sign-in layout in the frame's wt_dialog container, and onViewCreated
 * wires the frame's close button. Closing only dismisses the dialog, while cancelling it also
 * sends a back press to the host activity.
 */
package bbc.mobile.news.v3.fragments.signin;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.FakeDialogWindowLayout;

public class SignInDialogFragment extends DialogFragment {

    /**
     * Kept in a field so onViewCreated can attach it to the close button; it only forwards to
     * onCloseClicked.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onCloseClicked(v);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_WalkThrough);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wt_dialog, container, false);

        FakeDialogWindowLayout dialogLayout = (FakeDialogWindowLayout) view.findViewById(R.id.wt_dialog);
        // Inflated without attaching to the container, so the next lines add it to the frame
        // layout themselves.
        View holderView = inflater.inflate(R.layout.sign_in_dialog, container, false);
        if (holderView != null) {
            dialogLayout.addView(holderView);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.wt_close_button).setOnClickListener(closeListener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // getActivity() is null once the fragment is detached, so this relies on cancel arriving
        // while it is attached.
        this.getActivity().onBackPressed();
    }

    void onCloseClicked(View view) {
        this.dismiss();
    }
}
