/*
 * Filters a handrail model down to the sections still worth showing. Each section is cloned, items
 * whose content id is followed are removed from the clone, and sections left with nothing are
 * dropped. The constructor does all the work once, so the stored sections reflect follow state at
 * construction time only.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.model.app.HandrailModel;

import java.util.ArrayList;
import java.util.List;

class NavigationHandrailExtractor {
    List<HandrailModel.Section> sections = new ArrayList<>();

    NavigationHandrailExtractor(final FollowManager followManager, final HandrailModel handrailModel) {
        for (final HandrailModel.Section section : handrailModel.getSections()) {
            final HandrailModel.Section itemSection = removeFollowedItems(followManager, section);
            if (itemSection != null) {
                sections.add(itemSection);
            }
        }
    }

    List<HandrailModel.Section> getSections() {
        return sections;
    }

    /**
     * Returns null when the section has no items or when every item is followed. For example, 3
     * items with 1 followed yields a clone of 2, while 3 of 3 followed yields null.
     */
    @Nullable private HandrailModel.Section removeFollowedItems(final FollowManager followManager, final HandrailModel.Section section) {
        final List<HandrailModel.Section.Item> itemsToRemove = new ArrayList<>();

        HandrailModel.Section newSection = section.clone();

        for (final HandrailModel.Section.Item sectionItem : section.getItems()) {
            if (followManager.isFollowed(sectionItem.getContentId())) {
                itemsToRemove.add(sectionItem); //collected first, removed from the clone afterwards
            }
        }

        if (!section.getItems().isEmpty() && itemsToRemove.size() != newSection.getItems().size()) {
            //if we removed everything, just return null
            newSection.getItems().removeAll(itemsToRemove);
        } else {
            newSection = null;
        }

        return newSection;
    }
}
