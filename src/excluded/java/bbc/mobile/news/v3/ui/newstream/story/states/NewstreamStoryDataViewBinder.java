/*
 * Looks up the title, summary, progress and duration views inside one inflated layout and fills
 * them from a newstream item and its item state. The constructor resolves the views once. Then
 * bind calls the four per-field binders, and each one skips its work when its view or its input is
 * null. A layout that lacks some of these views still binds the rest.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.ItemState;
import bbc.mobile.news.v3.ui.newstream.story.NewstreamProgressBar;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

public class NewstreamStoryDataViewBinder {
    @Nullable
    final TextView titleView;

    @Nullable
    final TextView summaryView;

    @Nullable
    final NewstreamProgressBar progressBar;

    @Nullable
    final TextView durationView;

    /**
     * The view must be the root that holds these ids. Any id that is not found leaves its field
     * null rather than failing here.
     */
    public NewstreamStoryDataViewBinder(@NonNull View view) {
        titleView = (TextView) view.findViewById(R.id.newstream_title);
        summaryView = (TextView) view.findViewById(R.id.newstream_summary);
        progressBar = (NewstreamProgressBar) view.findViewById(R.id.newstream_progress);
        durationView = (TextView) view.findViewById(R.id.newstream_duration);
    }

    /**
     * Binds in a fixed order. A null item leaves the title, summary and duration unchanged, and a
     * null state leaves the progress text unchanged.
     */
    public void bind(@Nullable NewstreamItem newstreamItem, @Nullable ItemState itemState) {
        bindTitle(newstreamItem);
        bindSummary(newstreamItem);
        bindProgress(itemState);
        bindDuration(newstreamItem);
    }

    public void bindTitle(@Nullable NewstreamItem newstreamItem) {
        if (titleView != null && newstreamItem != null) {
            titleView.setText(newstreamItem.getTitle());
        }
    }

    public void bindSummary(@Nullable NewstreamItem newstreamItem) {
        if (summaryView != null && newstreamItem != null) {
            summaryView.setText(newstreamItem.getSummary());
        }
    }

    public void bindProgress(@Nullable ItemState itemState) {
        if (progressBar != null && itemState != null) {
            progressBar.setText(itemState.getProgressText());
        }
    }

    public void bindDuration(@Nullable NewstreamItem newstreamItem) {
        if (newstreamItem != null) {
            String durationText =
                    BaseNewsDateUtils.formatElapsedTime(newstreamItem.getContentLength() * 1000L, false);
            setDurationText(durationText);
        }
    }

    /**
     * Public so callers can set the duration text directly. A null durationView makes this a
     * no-op.
     */
    public void setDurationText(String durationText) {
        if (durationView != null) {
            durationView.setText(durationText);
        }
    }
}
