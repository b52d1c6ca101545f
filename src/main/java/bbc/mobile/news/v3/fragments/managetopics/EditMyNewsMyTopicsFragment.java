/*
 * Shows the user's followed topics as one list with a header row, and lets them drag rows to
 * reorder or tap a row to remove it with a short undo window. onFollowersChanged rebuilds the
 * adapter items from the follow manager under dataLock. onDrop moves the row in the adapter, then
 * posts reorderFollows, which tells the follow manager and sets reorderPending so the next rebuild
 * only redraws. Removal runs through DeletingRunnable: a first tap marks a row pending and a
 * delayed run removes it, while a second tap on the same row cancels. onPause, and the page
 * becoming hidden, commit whatever is still pending.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.fragments.managetopics.adapters.TopicsAdapter;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.RemoveTopicManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.RemoveTopicManageTopicsItem;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.view.VerticalOnlyListViewReorderable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditMyNewsMyTopicsFragment extends BaseTopicsFragment implements VerticalOnlyListViewReorderable.DropListener {

    @Inject
    AppConfigurationProvider appConfigurationProvider;

    /**
     * One instance shared with the adapter's remove delegate, so taps and the delayed removal act
     * on the same pending and removing state.
     */
    private final DeletingRunnable deletingRunnable = new DeletingRunnable();

    /**
     * Set by a remove tap and cleared 200 ms later by clearDeleteGuardRunnable, so further taps
     * inside that window are ignored rather than toggling the pending state twice.
     */
    private boolean deleteInProgress = false;
    private final Runnable clearDeleteGuardRunnable = new Runnable() {
        @Override
        public void run() {
            clearDeleteGuard();
        }
    };

    void clearDeleteGuard() {
        deleteInProgress = false;
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            onRemoveClicked(v);
        }
    };

    /**
     * Casts the tapped view's tag to a RemoveTopicManageTopicsItem, so the tag must hold one.
     * requestRemove decides whether this tap marks the row or cancels it.
     */
    void onRemoveClicked(View v) {
        if (!deleteInProgress) {
            deleteInProgress = true;
            deletingRunnable.requestRemove((RemoveTopicManageTopicsItem) v.getTag());
            getUiHandler().postDelayed(clearDeleteGuardRunnable, 200);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_collection_reorderable;
    }

    private FollowGroupModel followGroup;
    private FollowGroupModel suggestedGroup;
    /**
     * Guards followGroup, the adapter's item list and DeletingRunnable's pendingItem and
     * removingItem, which drops, follow-change callbacks and removals all touch.
     */
    private final Object dataLock = new Object();
    /**
     * Becomes true after the first drop that actually moves a row; onDestroy reads it to decide
     * whether to report a reorder.
     */
    private boolean reordered = false;
    /**
     * Set by reorderFollows and consumed by the next onFollowersChanged. Because onDrop has
     * already reordered the adapter list, that rebuild only notifies instead of replacing the
     * list.
     */
    private boolean reorderPending = false;

    @Override
    public void onDrop(final int from, int indexTo) {

        synchronized (dataLock) {

            // Drop at position 0 in reality is 1
            // last position (6) is below an item (kinda 7 but not real)
            final int to; // Records the position of a dragged item
            // Index 0 is the header row, so a drop there lands on 1, the first topic. A drop past
            // the follow count is clamped to that count, which is the last topic row because of
            // the header. With 5 follows (rows 0..5), indexTo 7 gives to = 5.
            if (indexTo == 0) {
                to = 1;
            } else if (indexTo > followGroup.getFollows().size()) {
                to = followGroup.getFollows().size();
            } else {
                to = indexTo;
            }

            // Is this a genuine move?
            if (from != to) {
                reordered = true;
                if (SharedPreferencesManager.isAccessibilityEnabled()) {
                    // Reads the row at `to` before the list changes. Moving down leaves the
                    // dragged row just below that item, and moving up leaves it just above, which
                    // matches the two announcements.
                    final RemoveTopicManageTopicsItem itemTo = (RemoveTopicManageTopicsItem) adapter.getItems().get(to);
                    if (to > from) {
                        Toast.makeText(getActivity(), getString(R.string.moved_below, itemTo.followModel.getName()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.moved_above, itemTo.followModel.getName()), Toast.LENGTH_SHORT).show();
                    }
                }

                // Sometimes we drop in a place that is a position out of bounds
                // set the maximum edge so we don't crash on junk drop positions
                int newPos = to;
                // Keeps the insert index inside the list. With 4 items, a `to` of 4 becomes 3.
                if (newPos >= adapter.getItems().size()) {
                    newPos = adapter.getItems().size() - 1;
                }

                // Now we have a list of many items (since we are in this part of the code)
                if (adapter.getItems().size() != 0) {
                    // get the item that is being moved, remove from from it's original location
                    // add it to the new location (to)
                    final ManageTopicsItem item = adapter.getItems().remove(from);
                    // Removes at the unclamped `from` and inserts at the clamped newPos, so the
                    // visible order is updated before the follow manager hears about it.
                    adapter.getItems().add(newPos, item);
                    if (adapter != null) {
                        // update the adapter
                        adapter.notifyDataSetChanged();
                    }

                    // after the item has moved, reorder data store
                    getUiHandler().post(new Runnable() {
                        public void run() {
                            reorderFollows(from, to);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets reorderPending before calling the follow manager, so a follow-change callback that
     * reaches this fragment sees the flag. Subtracting 1 from both indexes drops the header row: a
     * drag from row 1 to row 3 becomes reorder(0, 2).
     */
    void reorderFollows(final int from, final int to) {
        reorderPending = true;
        // At this point:
        // The items list still has it's original item decoration (headers etc) each elem is a ManageTopicsItem
        // A separate list is utilised for follow model data only (so no decorations - just follows)

        // hack to account for header that list in manage topics fragment has but follow manager doesn't
        CommonManager.get().getFollowManager().reorder(from - 1, to - 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, before any view exists, with the click listener that feeds
        // onRemoveClicked. onViewCreated later attaches it to the list.
        adapter = new MyTopicsAdapter(getActivity(), deleteClickListener);
    }

    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        applicationInjector.injectEditMyNewsMyTopicsFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list from fragment_collection_reorderable must be a VerticalOnlyListViewReorderable.
        // Drop and follow-change listening is active only between onStart and onStop.
        final VerticalOnlyListViewReorderable listView = (VerticalOnlyListViewReorderable) recyclerView;
        listView.setDropListener(this);
        CommonManager.get().getFollowManager().registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonManager.get().getFollowManager().unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reordered) { // only send analytics event if follows were reordered by the User & not by onFollowersChanged receiver
            statsDelegate.onTopicsReordered();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding((int) getResources().getDimension(R.dimen.quarter_standard_vertical_margin), 0, (int) getResources().getDimension(R.dimen.quarter_standard_vertical_margin), 0);
        setEmptyViewLayout(R.layout.emptyview_my_topics);
        // Both groups are recreated with each new view. followGroup gets an empty title, so its
        // header row carries no text of its own.
        followGroup = new FollowGroupModel("");
        suggestedGroup = new FollowGroupModel(getString(R.string.suggested_topics_header));
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(0, 0, 0, (int) recyclerView.getResources().getDimension(R.dimen.standard_vertical_margin));

        statsDelegate.updateVisibility();
    }

    @Override
    AppConfigurationProvider getAppConfigurationProvider() {
        return appConfigurationProvider;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Follow changes are not received while stopped, so resuming rebuilds the list from the
        // follow manager.
        onFollowersChanged();
        statsDelegate.updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        statsDelegate.updateVisibility();
        // Leaving the page commits any removal still waiting for undo, so the user cannot come
        // back to a row with a stale pending state.
        if (!isVisibleToUser) {
            deletingRunnable.finishPending();
        }
    }

    @Override
    public void onFollowersChanged() {
        synchronized (dataLock) {
            final List<FollowModel> models = CommonManager.get().getFollowManager().getFollowed();
            boolean scrollToBottom = false;
            // Scrolls to the bottom when there are more follows than topic rows (items minus the
            // header) and the list is not empty. That signals a newly added topic: with a header
            // and 2 topics (3 items) and 3 follows, 3 > 2, so it scrolls.
            if (models != null && adapter != null && models != null && models.size() > adapter.getItems().size() - 1 && adapter.getItems().size() != 0) {
                scrollToBottom = true;
            }

            if (adapter != null) {
                VerticalOnlyListViewReorderable listView = (VerticalOnlyListViewReorderable) recyclerView;
                followGroup.getFollows().clear();
                final List<ManageTopicsItem> newList = new ArrayList<ManageTopicsItem>();
                // Remove Topic Group
                if (models != null && models.size() > 0) {
                    newList.add(new HeaderManageTopicsItem(followGroup, false));
                    for (final FollowModel model : models) {
                        followGroup.getFollows().add(model);
                        newList.add(new RemoveTopicManageTopicsItem(model));
                    }
                    // Drag bounds start at 1 so the header can never be dragged. With 3 follows,
                    // newList has 4 rows and the bounds are 1..4.
                    listView.setDragBounds(1, newList.size());
                    listView.setIsDraggingEnabled(true);
                } else {
                    listView.setIsDraggingEnabled(false);
                }

                suggestedGroup.getFollows().clear();
                // An empty result replaces the items outright. After a drop, the adapter already
                // holds the new order, so it only redraws. Any other change is merged through
                // updateAdapter.
                if (models == null || models.size() == 0) {
                    adapter.setItems(newList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (reorderPending) {
                        reorderPending = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        updateAdapter(adapter, newList);
                    }
                }
            }
            // Uses the list size after the rebuild, so the last row is a topic that was just
            // added.
            if (scrollToBottom && recyclerView != null && adapter.getItems().size() > 0) {
                recyclerView.scrollToPosition(adapter.getItems().size() - 1);
            }

            // Chooses between the list and the my-topics empty layout after every rebuild.
            if (adapter != null && !adapter.isEmpty()) {
                showContentView(R.id.recyclerview);
            } else {
                showEmpty();
            }
        }
    }

    /**
     * Extends the shared topics adapter with a delegate for removable rows, wired to
     * deletingRunnable and the delete click listener, so rows can show the pending look.
     */
    class MyTopicsAdapter extends TopicsAdapter {

        public MyTopicsAdapter(Activity activity, View.OnClickListener deleteListener) {
            super(activity);
            final RemoveTopicManageTopicsAdapterDelegate removeItemDelegate = new RemoveTopicManageTopicsAdapterDelegate(activity, getThemedContext(), deletingRunnable, deleteListener);
            delegatesManager.addDelegate(R.id.view_type_manage_topics_remove_item, removeItemDelegate);
        }
    }

    /**
     * Removes rows in two stages. A tapped row becomes pendingItem and can still be undone. When
     * the delay passes, or another row is tapped, it leaves the list, is unfollowed and is held as
     * removingItem until committed.
     */
    public class DeletingRunnable implements Runnable {
        // Item already taken out of the list whose unfollow is committed later
        private RemoveTopicManageTopicsItem removingItem;
        // Item marked for removal that can still be undone
        private RemoveTopicManageTopicsItem pendingItem;

        /**
         * Matches by hashCode, not equals; a null item is never pending.
         */
        public boolean isPending(RemoveTopicManageTopicsItem item) {
            boolean isPending = false;
            if (item != null) {
                synchronized (dataLock) {
                    isPending = pendingItem != null && pendingItem.hashCode() == item.hashCode();
                }
            }
            return isPending;
        }

        /**
         * A tap on the pending row undoes it. Any other tap first removes the previously pending
         * row, then marks this one and redraws its row in the pending style. Without
         * accessibility, run() removes it after 2000 ms; with accessibility, it is removed at once
         * and no undo is offered.
         */
        void requestRemove(RemoveTopicManageTopicsItem item) {
            if (isPending(item)) {
                cancelPendingRemove(item);
            } else {
                removeNowFromList();
                synchronized (dataLock) {
                    pendingItem = item;
                    RemoveTopicManageTopicsAdapterDelegate.bindItemView(getActivity(), getThemedContext(), recyclerView.findViewWithTag(pendingItem), true, false, item, deleteClickListener);
                }
                if (!SharedPreferencesManager.isAccessibilityEnabled()) {
                    getUiHandler().postDelayed(this, 2000);
                } else {
                    removeNowFromList();
                }
            }
        }

        /**
         * Cancels the scheduled run before touching state, so the delayed removal cannot fire
         * after the undo. The row is redrawn in its normal style.
         */
        void cancelPendingRemove(RemoveTopicManageTopicsItem item) {
            getUiHandler().removeCallbacks(DeletingRunnable.this);
            synchronized (dataLock) {
                if (pendingItem != null) {
                    RemoveTopicManageTopicsAdapterDelegate.bindItemView(getActivity(), getThemedContext(), recyclerView.findViewWithTag(pendingItem), false, false, item, deleteClickListener);
                    pendingItem = null;
                }
            }
        }

        /**
         * Unfollows both the pending and the already removed item, then posts a full redraw if the
         * view still exists.
         */
        void finishPending() {
            commitPendingRemoval();
            commitPreviousRemoval();
            if (getView() != null) {
                getView().post(refreshRunnable);
            }
        }

        private void commitPendingRemoval() {
            synchronized (dataLock) {
                if (pendingItem != null) {
                    statsDelegate.onRemoveTopic(pendingItem.followModel);
                    CommonManager.get().getFollowManager().unfollow(pendingItem.followModel);
                    pendingItem = null;
                }
            }
        }

        void commitPreviousRemoval() {
            synchronized (dataLock) {
                if (removingItem != null) {
                    statsDelegate.onRemoveTopic(removingItem.followModel);
                    CommonManager.get().getFollowManager().unfollow(removingItem.followModel);
                    removingItem = null;
                }
            }
        }

        /**
         * Cancels the scheduled run first, so an early call and the timer do not both remove the
         * row. If the pending item is no longer in the list, it returns and leaves pendingItem
         * set. The earlier removed item is committed before removingItem is replaced, so only one
         * is held at a time. Both branches drop the row, notify the adapter and unfollow; only a
         * visible row is redrawn as removed and loses its click listener.
         */
        private void removeNowFromList() {
            getUiHandler().removeCallbacks(DeletingRunnable.this);
            synchronized (dataLock) {
                if (pendingItem != null) {
                    final View listViewEntry = recyclerView.findViewWithTag(pendingItem);
                    final int position = adapter.getItems().indexOf(pendingItem);
                    if (position == -1) {
                        return;
                    }
                    commitPreviousRemoval();
                    if (listViewEntry != null) {
                        listViewEntry.setOnClickListener(null);
                        RemoveTopicManageTopicsAdapterDelegate.bindItemView(getActivity(), getThemedContext(), listViewEntry, true, true, null, deleteClickListener);
                        removingItem = pendingItem;
                        // Drops any queued full redraw, so notifyItemRemoved can animate this
                        // removal without a data-set refresh following right after.
                        getUiHandler().removeCallbacks(refreshRunnable);
                        adapter.getItems().remove(position);
                        adapter.notifyItemRemoved(position);
                        CommonManager.get().getFollowManager().unfollow(removingItem.followModel);
                        pendingItem = null;
                    } else {
                        removingItem = pendingItem;
                        getUiHandler().removeCallbacks(refreshRunnable);
                        adapter.getItems().remove(position);
                        adapter.notifyItemRemoved(position);
                        CommonManager.get().getFollowManager().unfollow(removingItem.followModel);
                        pendingItem = null;
                    }
                    if (SharedPreferencesManager.isAccessibilityEnabled()) {
                        if (getActivity() != null) {
                            if (removingItem != null) {
                                Toast.makeText(getActivity(), getString(R.string.unfollowed, removingItem.followModel.getName()), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void run() {
            removeNowFromList();
        }
    }

    /**
     * Commits removals before super.onPause, while the view and handler are still usable.
     */
    @Override
    public void onPause() {
        deletingRunnable.finishPending();
        super.onPause();
    }

    private final TopicStatsDelegate statsDelegate = new DelegateToParentStatsDelegate(this);
    /**
     * Posted by finishPending and cancelled by removeNowFromList; redraws the whole adapter when
     * run.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            notifyAdapterChanged();
        }
    };

    void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.navigation_follow);
    }

    public boolean canSelectPosition(int position) {
        return true;
    }

    @Override
    public void scrollToTop() {
        // Without an adapter there is nothing to scroll, so the call is skipped.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
