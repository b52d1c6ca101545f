/*
 * Draws the group header rows of the manage-topics list. It claims positions holding a
 * HeaderManageTopicsItem, shows the group title with a spoken heading prefix, and shows an add-all
 * button when the item asks for one. Pressing that button follows every topic of the group through
 * the shared follow manager from CommonManager. An empty title hides both the title and the
 * button.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import java.util.List;

public class HeaderManageTopicsAdapterDelegate extends BaseManageTopicsAdapterDelegate {

    private final String heading;

    public HeaderManageTopicsAdapterDelegate(@NonNull final Context context) {
        super(context);
        heading = context.getString(R.string.topic_heading);
    }

    @Override
    public boolean isForViewType(@NonNull List<ManageTopicsItem> items, int position) {
        return items.get(position) instanceof HeaderManageTopicsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new HeaderManageTopicsItemHolder(inflater.inflate(R.layout.fragment_follow_header_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<ManageTopicsItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        HeaderManageTopicsItemHolder viewHolder = (HeaderManageTopicsItemHolder) holder;
        final HeaderManageTopicsItem headerModel = (HeaderManageTopicsItem) items.get(position);
        viewHolder.titleView.setText(headerModel.followGroupModel.getTitle());
        // The heading prefix and the title are joined with no separator, so any spacing has to
        // come from the string resource.
        viewHolder.titleView.setContentDescription(heading + headerModel.followGroupModel.getTitle());
        // The length is checked after the text is set, so a null or an empty group title both end
        // up here and hide the title and the button.
        if (viewHolder.titleView.length() == 0) {
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.addAllButton.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            if (headerModel.showAddAll) {
                viewHolder.addAllButton.setVisibility(View.VISIBLE);
                // A new listener is made on each bind so that it captures this position's group
                // model.
                viewHolder.addAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonManager.get()
                                     .getFollowManager()
                                     .follow(headerModel.followGroupModel.getFollows());
                    }
                });
            } else {
                viewHolder.addAllButton.setVisibility(View.GONE);
                // The listener is cleared because holders are reused; without this, a recycled
                // header could still follow another group's topics.
                viewHolder.addAllButton.setOnClickListener(null);
            }
        }
    }

    public static class HeaderManageTopicsItemHolder extends BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder {

        public final View addAllButton;

        public HeaderManageTopicsItemHolder(View itemView) {
            super(itemView);
            addAllButton = itemView.findViewById(R.id.add_all);
        }
    }
}
