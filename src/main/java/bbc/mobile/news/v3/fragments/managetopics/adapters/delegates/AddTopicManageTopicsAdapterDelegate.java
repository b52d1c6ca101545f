/*
 * Draws list rows for topics that can be followed. It claims any position holding an
 * AddTopicManageTopicsItem, inflates the add-topics row layout, and binds the topic name, a click
 * listener taken from the item and an accessibility description. The description comes from a
 * follow string resource, loaded once in the constructor and formatted with the topic name.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.items.AddTopicManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import java.util.List;

public class AddTopicManageTopicsAdapterDelegate extends BaseManageTopicsAdapterDelegate {

    private final String followLabel;

    public AddTopicManageTopicsAdapterDelegate(@NonNull final Context context) {
        super(context);
        followLabel = context.getString(R.string.follow);
    }

    @Override
    public boolean isForViewType(@NonNull List<ManageTopicsItem> items, int position) {
        return items.get(position) instanceof AddTopicManageTopicsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new AddTopicsManageTopicsItemHolder(inflater.inflate(R.layout.fragment_follow_addtopics_listitem, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ManageTopicsItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        AddTopicsManageTopicsItemHolder viewHolder = (AddTopicsManageTopicsItemHolder) holder;
        AddTopicManageTopicsItem topicsItem = (AddTopicManageTopicsItem) items.get(position);
        // Binding is skipped entirely when the layout lacks either button, which leaves the
        // recycled row as it was.
        if (viewHolder.addButton != null && viewHolder.tickButton != null) {
            // Rows are recycled, so every bind shows the add button and hides the tick rather than
            // relying on the layout's defaults.
            viewHolder.addButton.setVisibility(View.VISIBLE);
            viewHolder.tickButton.findViewById(R.id.button_tick)
                                 .setVisibility(View.GONE);
            viewHolder.titleView.setText(topicsItem.followModel.getName());
            viewHolder.itemView.setOnClickListener(topicsItem.removalClickListener);
            // followLabel is used as a format string, so the resource is expected to hold one
            // placeholder for the topic name.
            viewHolder.itemView.setContentDescription(String.format(followLabel, topicsItem.followModel.getName()));
            // Clears any follow model tag left on a recycled row.
            viewHolder.itemView.setTag(R.id.tag_follow_model, null);
        }
    }

    public static class AddTopicsManageTopicsItemHolder extends BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder {

        public final View addButton;
        public final View tickButton;

        public AddTopicsManageTopicsItemHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.button_add);
            tickButton = itemView.findViewById(R.id.button_tick);
        }
    }
}
