/*
 * Turns a policy's default content list into navigation units, one per entry and in list order.
 * The entry whose id is "/newsapps/news/my_news" becomes a My News unit; every other entry is
 * wrapped as a fixed primary group item. Units are built once in the constructor, and getUnits
 * returns that same list.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.ArrayList;
import java.util.List;

class PolicyItemCreator {
    private List<NavigationUnit> units = new ArrayList<>();

    PolicyItemCreator(List<PolicyModel.DefaultContent.Content> defaultContent, NavigationUnitFactory unitFactory) {
        populateUnits(defaultContent, unitFactory);
    }

    List<NavigationUnit> getUnits() {
        return units;
    }

    private void populateUnits(List<PolicyModel.DefaultContent.Content> defaultContent, NavigationUnitFactory unitFactory) {
        for (int i = 0; i < defaultContent.size(); i++) {
            PolicyModel.DefaultContent.Content content = defaultContent.get(i);
            // This is the id MyNewsUnit gives its group item, so this policy entry is replaced by
            // the dynamic My News group.
            if (content.getId().equals("/newsapps/news/my_news")) {
                units.add(unitFactory.createMyNewsUnit());
            } else {
                units.add(unitFactory.createUnchangedUnit(buildPolicyItem(content)));
            }
        }
    }

    private NavDrawerItemModel buildPolicyItem(PolicyModel.DefaultContent.Content content) {
        // The policy's name, type and id are carried over as they are, marked GroupPrimary.
        return new NavDrawerItemModel(content.getName(), content.getType(), content.getId(), NavDrawerItemType.GroupPrimary);
    }
}
