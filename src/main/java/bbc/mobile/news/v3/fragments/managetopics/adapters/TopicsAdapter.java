/*
 * Base RecyclerView adapter for the manage-topics lists that hands each row to a delegate chosen
 * by the item's class. The constructor registers the header and add-topic delegates under their
 * view-type ids, and subclasses can register more through the protected manager. The adapter holds
 * the items list by reference and never changes it itself: callers change the list returned by
 * getItems or swap it with setItems, then call addItems, removeItems or refreshAll to tell the
 * RecyclerView what changed.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.AddTopicManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.BaseManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.HeaderManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

public abstract class TopicsAdapter extends RecyclerView.Adapter<BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder> {

    protected final AdapterDelegatesManager<List<ManageTopicsItem>> delegatesManager = new AdapterDelegatesManager<List<ManageTopicsItem>>();
    private List<ManageTopicsItem> items = new ArrayList<>();


    public TopicsAdapter(final Activity activity) {
        super();
        delegatesManager.addDelegate(R.id.view_type_manage_topics_header, new HeaderManageTopicsAdapterDelegate(activity));
        delegatesManager.addDelegate(R.id.view_type_manage_topics_add_item, new AddTopicManageTopicsAdapterDelegate(activity));
    }

    public List<ManageTopicsItem> getItems() {
        return items;
    }

    /**
     * Replaces the reference without any notification; call refreshAll afterwards or the
     * RecyclerView keeps showing the old rows.
     */
    public void setItems(final List<ManageTopicsItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(final int position) {
        return delegatesManager.getItemViewType(items, position);
    }


    @Override
    public BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return (BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder) delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder holder, final int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(final int position) {
        // Ids come from each item's hashCode, so two items with the same hashCode get the same id.
        return items.get(position).hashCode();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Only notifies: the items must already be in the list at index, e.g. inserting two rows at 3
     * means the list already holds them at positions 3 and 4.
     */
    public void addItems(final int index, final int count) {
        notifyItemRangeInserted(index, count);
    }

    public void removeItems(final int index, final int count) {
        notifyItemRangeRemoved(index, count);
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }
}
