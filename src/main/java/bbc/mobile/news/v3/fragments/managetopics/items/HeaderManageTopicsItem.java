/*
 * A section header row for one follow group, with a flag for offering add-all; equals and hashCode
 * rest only on the group's title, ignoring showAddAll and all other group fields.
 */
package bbc.mobile.news.v3.fragments.managetopics.items;

import bbc.mobile.news.v3.content.model.app.FollowGroupModel;

public class HeaderManageTopicsItem extends ManageTopicsItem {
    public final FollowGroupModel followGroupModel;
    public final boolean showAddAll;

    public HeaderManageTopicsItem(FollowGroupModel followGroupModel, boolean showAddAll) {
        this.followGroupModel = followGroupModel;
        this.showAddAll = showAddAll;
    }

    @Override
    public int hashCode() {
        return followGroupModel.getTitle().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HeaderManageTopicsItem that = (HeaderManageTopicsItem) o;

        // Null-tolerant title comparison: headers whose groups share a title, or both have null
        // titles, are equal.
        return !(followGroupModel.getTitle() != null ? !followGroupModel.getTitle().equals(that.followGroupModel.getTitle()) : that.followGroupModel.getTitle() != null);

    }
}
