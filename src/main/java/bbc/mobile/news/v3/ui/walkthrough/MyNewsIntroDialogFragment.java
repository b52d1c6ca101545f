/*
 * Shows the welcome walkthrough dialog introducing My News, with one button that opens
 * EditMyNewsActivity and one that closes the dialog. Both buttons share one listener, so either
 * one records "hintWelcome" as shown and dismisses the dialog, and only the go-to button also
 * starts the editor. Cancelling the dialog instead hands off to the activity's back handling
 * without recording the hint.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThoughDialogFragment;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;

public class MyNewsIntroDialogFragment extends WalkThoughDialogFragment {

    /**
     * The listener is kept in a field so that a single instance serves both buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onButtonClicked(view);
        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wt_content_my_news_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.wt_goto_mynews).setOnClickListener(clickListener);
        view.findViewById(R.id.wt_close_button).setOnClickListener(clickListener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // super.onCancel is not called and nothing is recorded, so a cancel leaves the hint
        // unmarked.
        getActivity().onBackPressed();
    }

    void onButtonClicked(View v) {
        WalkThroughManager.get().setHintShown("hintWelcome", true);
        if (v.getId() == R.id.wt_goto_mynews) {
            startActivity(EditMyNewsActivity.createIntent(getActivity()));
        }
        dismiss();
    }
}
