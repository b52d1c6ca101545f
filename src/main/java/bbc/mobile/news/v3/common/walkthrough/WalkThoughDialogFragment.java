/*
 * Base dialog fragment for walkthrough hints. It inflates a shared frame made of a
 * WalkThroughLayout scrim and a FakeDialogWindowLayout box, and puts the subclass's content view
 * inside the box.
 */
package bbc.mobile.news.v3.common.walkthrough;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.common.R;

public abstract class WalkThoughDialogFragment extends DialogFragment {

	protected WalkThroughLayout mWalkThroughLayout;

	private FakeDialogWindowLayout dialogLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The style must be set in onCreate, before the dialog is built, for the untitled
		// walkthrough theme to take effect.
		setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_WalkThrough);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View dialog = inflater.inflate(R.layout.wt_dialog, container, false);
        mWalkThroughLayout = (WalkThroughLayout) dialog.findViewById(R.id.wt_layout);
        dialogLayout = (FakeDialogWindowLayout) dialog.findViewById(R.id.wt_dialog);

        // The box is passed as the container so the subclass can build layout params for it; a
        // null result leaves the box empty.
        View mContentView = onCreateContentView(inflater, dialogLayout, savedInstanceState);
        if (mContentView != null)
            dialogLayout.addView(mContentView);

        return dialog;
	}

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected WalkThroughLayout getWalkThroughLayout () {
        return mWalkThroughLayout;
    }

    protected FakeDialogWindowLayout getDialogLayout () {
        return dialogLayout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the flag that WalkThroughManager.showWalkThroughHint sets before showing, so
        // isShowing can report false again once this fragment leaves.
        WalkThroughManager.get().fragmentShowing = false;
    }
}
