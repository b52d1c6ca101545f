/*
 * Builds and maintains a list of topic rows, grouped under headers, from which the user can follow
 * topics. addGroupTopics filters a group's follows and adds a header plus one add row per
 * remaining follow to a caller-supplied list. Tapping an add row goes through onTopicClick to
 * removeClickListener, which follows the topic and removes its row, and sometimes its header, from
 * the shared adapter field, setting topicsChanged. updateAdapter swaps a new list into an adapter
 * and notifies it with ranged inserts or removals, or with a full refresh when the changes can't
 * be expressed simply. Subclasses supply the configuration that gives the follow limit, and
 * adapter must be assigned before any add row can be tapped.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.fragments.RecyclerViewFragment;
import bbc.mobile.news.v3.fragments.managetopics.adapters.TopicsAdapter;
import bbc.mobile.news.v3.fragments.managetopics.items.AddTopicManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class BaseTopicsFragment extends RecyclerViewFragment implements FollowersChangedListener
{
    /**
     * Handles a tap on an add-topic row. It follows the topic if the limit allows and shows a
     * snackbar either way. If the topic was followed, it also sends
     * analytics and removes the row.
     */
    RemoveClickListener removeClickListener = new RemoveClickListener()
    {
        @Override
        public void onFollowClick(View v, FollowModel followModel)
        {
            String snackbarMessage;
            boolean followed = false;
            // The limit is checked before following, so a tap at the limit follows nothing and
            // only shows the too-many message.
            if (!CommonManager.get().getFollowManager().canFollowMore()) {
                snackbarMessage = getString(R.string.too_many_followed);
            } else {
                CommonManager.get().getFollowManager().follow(followModel);
                followed = true;
                snackbarMessage = getString(R.string.follow_start, followModel.getName());
            }

            BBCSnackbar.makeStyledSnackbar(v, snackbarMessage, 0).show();


            // Analytics and the list are updated only when the follow took place, including
            // a follow that reaches the maximum.
            if (followed)
            {
                HashMap<String, String> analyticsMap = new HashMap<>();
                analyticsMap.put("topic_name", followModel.getName());
                analyticsMap.put("topic_id", followModel.getId());
                CommonManager.get().getAnalyticsManager().sendClickAction("add-topic", analyticsMap);

                // The toast repeats the confirmation when the app's accessibility preference is
                // on.
                if (SharedPreferencesManager.isAccessibilityEnabled()) {
                    Toast.makeText(getActivity(), getString(R.string.followed, followModel.getName()), Toast.LENGTH_SHORT).show();
                }

                // Records the followed model on the tapped view under tag_follow_model.
                v.setTag(R.id.tag_follow_model, followModel);

                // Scans backwards for the add item holding this same FollowModel instance,
                // compared by reference. index is -1 when no such item is found.
                int index = adapter.getItems().size() - 1;
                while (index >= 0 && (!(adapter.getItems().get(index) instanceof AddTopicManageTopicsItem) || ((AddTopicManageTopicsItem) adapter.getItems().get(index)).followModel != followModel))
                    index--;

                if (index >= 0) {
                    // Set only when a row is really removed, so a tap whose row can't be found
                    // leaves the flag as it was.
                    topicsChanged = true;
                    boolean refresh = false;
                    // Counts the rows removed from the adapter: 1 for the item alone, 2 when its
                    // header goes too.
                    int itemsToRefresh = 1;

                    // With no add row on either side, this item is the last one in its group, so a
                    // header directly above it is removed as well. Example: in [Header A, Add x,
                    // Header B, Add y], tapping x at index 1 finds Header A and Header B as
                    // neighbours, removes Header A, and ends with removeItems(0, 2).
                    if (isNotNextToAddItem(index)) {
                        // The index came from the scan, so it is within the list, and the else
                        // branch runs when the item sits at index 0 with no row above it; the list
                        // is then fully refreshed.
                        if ((index - 1 >= 0) && (index < adapter.getItems().size())) {
                            if (adapter.getItems().get(index - 1) instanceof HeaderManageTopicsItem) {
                                // remove the header
                                adapter.getItems().remove(index - 1);
                                // Removing the header shifts the item up by one, so index now
                                // points at the item and also at the start of the removed range.
                                index--;
                                itemsToRefresh++;
                            }
                        } else {
                            refresh = true;
                        }
                    }

                    // remove the selected item
                    adapter.getItems().remove(index);

                    if (refresh) {
                        adapter.refreshAll();
                    } else {
                        // Header and item were adjacent, so they form one range starting at the
                        // header's old position.
                        adapter.removeItems(index, itemsToRefresh);
                    }
                }
            }
        }
    };

    /**
     * Shared by the click listener and the subclass; the listener reads and edits its item list
     * directly.
     */
    TopicsAdapter adapter;
    /**
     * Raised when a follow removes a row; nothing in the code shown here clears it.
     */
    boolean topicsChanged;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh on the inherited refresh layout is turned off for this list.
        refreshLayout.setEnabled(false);
    }

    /**
     * Supplies getMaxTopicsFollowed, the limit used when deciding whether to offer adding a whole
     * group.
     */
    abstract AppConfigurationProvider getAppConfigurationProvider();

    /**
     * Adds nothing when filtering leaves no follows, so a group never gets a header without rows.
     * Otherwise the header goes first and the rows follow in the group's order, at the end or the
     * front of currentItems, which is changed in place.
     */
    void addGroupTopics(FollowGroupModel group, boolean addGroupToEndOfList, boolean isLimitedSizeGroup, @NonNull List<ManageTopicsItem> currentItems, boolean allowAddAllAction) {
        List<FollowModel> filteredFollows = filterAvailableFollows(group.getFollows(), isLimitedSizeGroup, currentItems);

        if (filteredFollows.size() == 0)
            return;

        // Adding all is offered only for two or more candidates and only if following them all
        // stays strictly under the limit. Example: limit 10 with 6 followed allows 3 candidates (9
        // < 10) but not 4 (10 is not < 10).
        boolean addAllAvailable = allowAddAllAction && (filteredFollows.size() > 1) && ((filteredFollows.size() + CommonManager.get().getFollowManager().getFollowed().size()) < getAppConfigurationProvider().getMaxTopicsFollowed());
        List<ManageTopicsItem> modelsGrouped = new ArrayList<>();
        modelsGrouped.add(new HeaderManageTopicsItem(group, addAllAvailable));
        for (final FollowModel followModel : filteredFollows) {
            AddTopicManageTopicsItem m = new AddTopicManageTopicsItem(followModel, view -> onTopicClick(followModel, view));
            // Depends on the equals of AddTopicManageTopicsItem to skip rows already in
            // currentItems.
            if (!currentItems.contains(m)) {
                modelsGrouped.add(m);
            }
        }
        if (addGroupToEndOfList)
            currentItems.addAll(modelsGrouped);
        else
            currentItems.addAll(0, modelsGrouped);
    }

    void onTopicClick(FollowModel followModel, View view) {
        removeClickListener.onFollowClick(view, followModel);
    }

    /**
     * True when neither the row above nor the row below exists as an add row; a missing neighbour
     * at either end of the list counts as not an add row.
     */
    private boolean isNotNextToAddItem(int index) {
        return !(((index - 1 >= 0) && (adapter.getItems().get(index - 1) instanceof AddTopicManageTopicsItem)) || ((index + 1 < adapter.getItems().size()) && (adapter.getItems().get(index + 1) instanceof AddTopicManageTopicsItem)));
    }

    /**
     * Returns a new list and leaves the group's own list unchanged. Follows already followed or
     * already listed are dropped. For a limited group, counter counts the kept follows, and once 7
     * are kept every later one is dropped, because counter is then greater than 6.
     */
    private List<FollowModel> filterAvailableFollows(List<FollowModel> lDPItems, boolean isLimitedSizeGroup, List<ManageTopicsItem> currentItems) {
        List<FollowModel> clonedList;
        FollowManager fm = CommonManager.get().getFollowManager();
        // The copy and the filtering run while holding the source list's monitor, so code that
        // locks on the same list can't change it during the copy.
        synchronized (lDPItems) {
            int counter = 0;
            clonedList = new ArrayList<>(lDPItems.size());
            clonedList.addAll(lDPItems);
            for (Iterator<FollowModel> it = clonedList.iterator(); it.hasNext(); ) {
                FollowModel f = it.next();
                if ((fm.isFollowed(f.getId())) ||
                        ((counter > 6) && isLimitedSizeGroup) ||
                        (currentItems.contains(new AddTopicManageTopicsItem(f, null)))) {
                    it.remove();
                } else {
                    counter++;
                }
            }
        }
        return clonedList;
    }

    private interface RemoveClickListener {
        void onFollowClick(View v, FollowModel followModel);
    }

    /**
     * Both lists must be non-null. On return the adapter holds newList itself, so later changes to
     * newList show up in the adapter.
     */
    void updateAdapter(TopicsAdapter adapter, List<ManageTopicsItem> newList) {
        // When both lists are empty there is nothing to compare and the method returns without
        // notifying.
        if (newList.size() <= 0 && adapter.getItems().size() <= 0) {
            if (newList.size() != adapter.getItems().size()) {
                adapter.setItems(newList);
                adapter.refreshAll();
            }
            return;
        }

        boolean performFullNotify = false;
        List<ChangeNotification> removals = new ArrayList<>();
        List<AddChangeNotification> additions = new ArrayList<>();
        if (adapter.getItems().size() > 0) {
            int newListIndex = 0;
            int adapterListIndex = 0;
            // Walks both lists in step. At a mismatch it first looks ahead in the new list for the
            // current old item and records the skipped new items as one insertion. Otherwise it
            // looks ahead in the old list for the current new item and records the skipped old
            // items as one removal. Otherwise it gives up and asks for a full refresh. Example:
            // old [A,B,C] and new [A,X,B,C] differ at 1, B is found at new index 2, and the result
            // is insertion (1, [X]).
            while (newListIndex < newList.size() && adapterListIndex < adapter.getItems().size()) {
                if (!newList.get(newListIndex).equals(adapter.getItems().get(adapterListIndex))) {
                    boolean matched = false;
                    for (int j1 = newListIndex+1; j1 < newList.size(); j1++) {
                        if (newList.get(j1).equals(adapter.getItems().get(adapterListIndex))) {
                            matched = true;
                            additions.add(new AddChangeNotification(newListIndex, newList.subList(newListIndex, j1)));
                            newListIndex = j1;
                            break;
                        }
                    }
                    if (!matched) {
                        for (int j2 = adapterListIndex+1; j2 < adapter.getItems().size(); j2++) {
                            if (j2 < adapter.getItems().size() && newList.get(newListIndex).equals(adapter.getItems().get(j2))) {
                                matched = true;
                                // The removal index is a position in the old list.
                                removals.add(new ChangeNotification(adapterListIndex, j2-adapterListIndex));
                                adapterListIndex = j2;
                                break;
                            }
                        }
                        if (!matched) {
                            performFullNotify = true;
                            break;
                        }
                    }
                }
                newListIndex++;
                adapterListIndex++;
            }
            // New items left over past the walk are appended as one insertion, and old items left
            // over are removed as one run.
            if (newListIndex < newList.size()) {
                additions.add(new AddChangeNotification(newListIndex, newList.subList(newListIndex, newList.size())));
            } else if (adapterListIndex < adapter.getItems().size()) {
                removals.add(new ChangeNotification(adapterListIndex, adapter.getItems().size() - adapterListIndex));
            }
        } else {
            // An empty adapter receiving a non-empty list is always fully refreshed.
            performFullNotify = true;
        }
        // The new items are set before any notification, so the adapter already holds the final
        // contents when it is told about the changes.
        adapter.setItems(newList);
        // Insertions are indexed in the new list and removals in the old one, so when both kinds
        // occur the positions can't be applied together and a full refresh is used.
        if (performFullNotify || additions.size() > 0 && removals.size() > 0) {
            adapter.refreshAll();
        } else {
            for (AddChangeNotification notification : additions) {
                adapter.addItems(notification.index, notification.count);
            }
            // Removals are applied from last to first so that each one leaves the positions of the
            // earlier runs unchanged.
            for (int i=removals.size()-1; i>=0; i--) {
                final ChangeNotification notification = removals.get(i);
                adapter.removeItems(notification.index, notification.count);
            }
        }
    }

    /**
     * A run of count rows starting at index, used for removals.
     */
    private static class ChangeNotification {
        final int index;
        final int count;

        ChangeNotification(int index, int count) {
            this.index = index;
            this.count = count;
        }
    }

    /**
     * An insertion run that keeps the inserted items as a subList view of the new list, with its
     * count taken from that view's size.
     */
    private static class AddChangeNotification extends ChangeNotification {
        final List<ManageTopicsItem> items;

        AddChangeNotification(int index, @NonNull List<ManageTopicsItem> items) {
            super(index, items.size());
            this.items = items;
        }
    }
}
