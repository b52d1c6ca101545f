/*
 * Fills a story's title, summary, progress and duration views from an item and its state. The
 * constructor finds the views, and after that bind or the single-field methods can be called in
 * any order. Any of the views may be missing from the layout; its field then stays null and that
 * step is skipped.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Binds a newstream item and its state to the title, summary, progress and duration views.
 */
public class NewstreamStoryDataViewBinder {

    @Nullable @BindView(R.id.newstream_title) TextView mTitle;
    @Nullable @BindView(R.id.newstream_summary) TextView mSummary;
    @Nullable @BindView(R.id.newstream_progress) NewstreamProgressBar mProgressBar;
    @Nullable @BindView(R.id.newstream_duration) TextView mDurationView;

    public NewstreamStoryDataViewBinder(@NonNull View view) {
        // Assigns the four fields from the given view tree; a view that is not found leaves its
        // field null instead of failing.
        ButterKnife.bind(this, view);
    }

    public void bind(@Nullable NewstreamItem newstreamItem, @Nullable ItemState itemState) {
        bindTitle(newstreamItem);
        bindSummary(newstreamItem);
        bindProgress(itemState);
        bindDuration(newstreamItem);
    }

    public void bindTitle(@Nullable NewstreamItem newstreamItem) {
        if (mTitle != null && newstreamItem != null) {
            mTitle.setText(newstreamItem.getTitle());
        }
    }

    public void bindSummary(@Nullable NewstreamItem newstreamItem) {
        if (mSummary != null && newstreamItem != null) {
            mSummary.setText(newstreamItem.getSummary());
        }
    }

    public void bindProgress(@Nullable ItemState itemState) {
        if (mProgressBar != null && itemState != null) {
            mProgressBar.setText(itemState.getProgressText());
        }
    }

    public void bindDuration(@Nullable NewstreamItem newstreamItem) {
        // A null item leaves the duration view's current text as it is rather than clearing it.
        if (newstreamItem != null) {
            // The multiplication is done in long arithmetic, so a large length cannot overflow an
            // int; for example, 125 becomes 125000.
            String durationText = BaseNewsDateUtils.formatElapsedTime(newstreamItem.getContentLength() * 1000L, false);
            setDurationText(durationText);
        }
    }

    public void setDurationText(String durationText) {
        if (mDurationView != null) {
            mDurationView.setText(durationText);
        }
    }
}
