/*
 * Splits one flat list of navigation items into the lists the UI shows: drawer entries, tab
 * entries, and the item to open first. Everything is computed once in the constructor from the
 * same input, so an instance is a fixed snapshot and a new load yields a new instance. Item types
 * not named in either switch are left out of both lists.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NavigationUIItem {

    private final List<NavDrawerItemModel> drawerItems;
    private final List<NavDrawerItemModel> tabItems;
    private final NavDrawerItemModel startingItem;

    NavigationUIItem(final List<NavDrawerItemModel> navigationItems, final String startingContentId) {
        this.drawerItems = buildDrawerItems(navigationItems);
        this.tabItems = buildTabItems(navigationItems);
        this.startingItem = findStartingItem(navigationItems, startingContentId);
    }

    public List<NavDrawerItemModel> getDrawerItems() {
        return drawerItems;
    }

    public List<NavDrawerItemModel> getTabItems() {
        return tabItems;
    }

    public NavDrawerItemModel getStartingItem() {
        return startingItem;
    }

    /**
     * Tabs take primary groups and the My News group, followed by that group's direct MyNewsItem
     * children, so followed topics appear as tabs without being top-level items.
     */
    private List<NavDrawerItemModel> buildTabItems(final List<NavDrawerItemModel> navigationItems) {
        final List<NavDrawerItemModel> tabItems = new ArrayList<>();
        for (final NavDrawerItemModel navDrawerItem : navigationItems) {
            switch (navDrawerItem.getEntryType()) {
                case GroupPrimary:
                    tabItems.add(navDrawerItem);
                    break;
                case MyNewsGroup:
                    tabItems.add(navDrawerItem);

                    //sneak the individual followed items in too!
                    for (NavDrawerItemModel childItem : navDrawerItem.getChildren()) {
                        if (childItem.getEntryType() == NavDrawerItemType.MyNewsItem) {
                            tabItems.add(childItem);
                        }
                    }
                    break;
            }
        }

        // Sorting pushes the followed items behind the primary and group tabs they were gathered
        // among.
        Collections.sort(tabItems, new TopLevelItemComparator(tabItems));

        return tabItems;
    }

    /**
     * The drawer keeps secondary groups and local news as they are; GroupPrimary items appear only
     * as tabs.
     */
    private List<NavDrawerItemModel> buildDrawerItems(final List<NavDrawerItemModel> navigationItems) {
        final List<NavDrawerItemModel> drawerItems = new ArrayList<>();
        for (NavDrawerItemModel navDrawerItem : navigationItems) {
            switch (navDrawerItem.getEntryType()) {
                case GroupSecondary:
                case LocalNewsItem:
                    drawerItems.add(navDrawerItem);
                    break;
                case MyNewsGroup:
                    //leave the group out if it doesn't have any items in it
                    if (navDrawerItem.getChildren().size() > 0) {
                        drawerItems.add(navDrawerItem);
                    }
                    break;
            }
        }
        return drawerItems;
    }

    /**
     * Searches the full top-level list, not the tab list despite the parameter name, so a
     * MyNewsItem child can never be the starting item. Returns null when nothing matches.
     */
    private NavDrawerItemModel findStartingItem(final List<NavDrawerItemModel> tabItems, final String startingContentId) {
        return findItemById(tabItems, startingContentId);
    }

    /**
     * Returns the first match. The id is dereferenced for each item, so a null id throws
     * NullPointerException whenever items is non-empty.
     */
    private NavDrawerItemModel findItemById(final List<NavDrawerItemModel> items, final String id) {
        NavDrawerItemModel result = null;
        for (NavDrawerItemModel item : items) {
            if (id.equals(item.getId())) {
                result = item;
                break;
            }
        }

        return result;
    }

    private class TopLevelItemComparator implements Comparator<NavDrawerItemModel> {

        private final List<NavDrawerItemModel> tabItems;

        TopLevelItemComparator(final List<NavDrawerItemModel> originalList) {
            this.tabItems = originalList;
        }

        /**
         * A mixed pair with exactly one MyNewsItem is decided by type alone: compare(followed,
         * primaryTab) gives 1 and the reverse gives -1. Otherwise positions decide; for example,
         * indexes 0 and 3 give a negative result, keeping lhs first.
         */
        @Override
        public int compare(NavDrawerItemModel lhs, NavDrawerItemModel rhs) {
            int result;

            if ((lhs.getEntryType() == NavDrawerItemType.MyNewsItem || rhs.getEntryType() == NavDrawerItemType.MyNewsItem) &&
                    lhs.getEntryType() != rhs.getEntryType()) {
                boolean lhsIsFollowedItem = lhs.getEntryType() == NavDrawerItemType.MyNewsItem;
                result = lhsIsFollowedItem ? 1 : -1;
            } else {
                Integer lhsIndex = tabItems.indexOf(lhs);
                Integer rhsIndex = tabItems.indexOf(rhs);

                result = lhsIndex.compareTo(rhsIndex);
            }

            return result;
        }
    }
}
