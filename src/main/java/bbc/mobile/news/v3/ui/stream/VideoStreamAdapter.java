/*
 * Binds each content item to a card with a freshly built SMP player container, headline, summary,
 * relative update time and share button. Every bind creates a new player container and a new
 * SMPStateHelper for it. onViewRecycled stops that player and detaches the helper's listeners, so
 * a holder's player and helper live from bind to recycle. When a video ends, the adapter
 * smooth-scrolls the RecyclerView to the next item, and the activity's idle handler then plays
 * whatever lands in the centre. The item list is mutable through getItems and is filled by the
 * activity before the adapter is attached.
 */
package bbc.mobile.news.v3.ui.stream;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.media.SMPMediaPlayerContainer;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.ui.dialog.ShareDialogBuilder;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class VideoStreamAdapter extends RecyclerView.Adapter<VideoStreamAdapter.VideoHolder> {
    private final VideoStreamActivity activity;
    private final RecyclerView recyclerView;
    private List<ItemContent> items = new ArrayList<>();
    /**
     * Looked up once per adapter and used only to format each item's last-updated time relative to
     * now.
     */
    BaseNewsDateUtils dateUtils = (BaseNewsDateUtils) FlavoredManagers.lookup(BaseNewsDateUtils.class);

    public VideoStreamAdapter(VideoStreamActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override public int getItemViewType(int position) {
        // Every cell shares one view type, so any recycled holder can be rebound to any position.
        return -1;
    }

    @Override public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.video_stream_cell, parent, false);
        return new VideoHolder(view);
    }

    @Override public void onBindViewHolder(VideoHolder holder, int sectionPosition) {
        final ItemContent item = items.get(sectionPosition);
        ItemMedia mediaItem = item.getFirstPrimaryMedia();
        // A new player is built on every bind. The container is emptied first and then holds
        // exactly one child, which getPlayerContainer and onViewRecycled read at index 0.
        SMPMediaPlayerContainer mediaPlayerContainer = new SMPMediaPlayerContainer(activity);
        holder.videoContainer.removeAllViews();
        holder.videoContainer.addView(mediaPlayerContainer);
        mediaPlayerContainer.setItemMedia(mediaItem);
        // The position captured here is the bind-time index; when this video ends the list scrolls
        // to the index after it.
        mediaPlayerContainer.getSMP().addEndedListener(() -> playNextItem(sectionPosition));
        // Cancels any fade still running from updateItemAlphas so it cannot override the dimmed
        // starting alpha set next.
        holder.itemView.animate().cancel();
        holder.itemView.setAlpha(0.4f);
        holder.headlineView.setText(item.getShortName());
        holder.summaryView.setText(item.getSummary());
        // Computed against the time of binding, so the text is not refreshed while the card stays
        // on screen.
        String lastUpdate = dateUtils.formatRelativeUnits(activity, true, new Date().getTime(), item.getLastUpdated());
        holder.lastUpdatedView.setText(lastUpdate);
        holder.shareButton.setOnClickListener(v -> shareItem(item, v));

        // Replaces any previous helper. The old one was detached in onViewRecycled before rebinding.
        holder.stateHelper = new SMPStateHelper(activity, mediaPlayerContainer.getSMP(), holder.videoContainer);
    }

    void playNextItem(int sectionPosition) {
        // The last item ends without scrolling: with 5 items, position 4 gives 5, which is not
        // below 5.
        int nextPosition = sectionPosition + 1;
        if (nextPosition < getItemCount()) {
            recyclerView.smoothScrollToPosition(nextPosition);
        }
    }

    void shareItem(ItemContent item, View view) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ShareDialogBuilder.create(item).show(fragmentManager);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public List<ItemContent> getItems() {
        return items;
    }

    @Override public void onViewRecycled(VideoHolder holder) {
        super.onViewRecycled(holder);
        // Expects the layout from onBindViewHolder, with the player container as the first child.
        // Stopping it here halts playback once the cell is recycled.
        SMPMediaPlayerContainer container = (SMPMediaPlayerContainer) holder.videoContainer.getChildAt(0);
        container.stop();
        holder.stateHelper.removeListeners();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {

        final View cardContainer;
        final FrameLayout videoContainer;
        final TextView headlineView;
        final TextView summaryView;
        final TextView lastUpdatedView;
        final View shareButton;
        /**
         * Replaced on every bind and read by the activity to skip a cell that is already playing
         * or loading.
         */
        SMPStateHelper stateHelper;

        public VideoHolder(View itemView) {
            super(itemView);
            cardContainer = itemView.findViewById(R.id.card_container);
            videoContainer = (FrameLayout) itemView.findViewById(R.id.video_feed_cell_video_container);
            headlineView = (TextView) itemView.findViewById(R.id.video_feed_cell_headline);
            summaryView = (TextView) itemView.findViewById(R.id.video_feed_cell_summary);
            lastUpdatedView = (TextView) itemView.findViewById(R.id.item_layout_last_updated);
            shareButton = itemView.findViewById(R.id.share_button);
            itemView.findViewById(R.id.item_layout_home_section).setVisibility(View.GONE);
            itemView.findViewById(R.id.pipe).setVisibility(View.GONE);
        }

        public SMPMediaPlayerContainer getPlayerContainer() {
            // Returns null when the layout has no card_container; otherwise returns the first
            // child of the video container, which onBindViewHolder set up.
            return cardContainer != null ? (SMPMediaPlayerContainer) videoContainer.getChildAt(0) : null;
        }
    }
}
