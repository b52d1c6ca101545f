/*
 * A removable followed-topic row whose equality and hash come only from its follow model; two
 * items with null models are equal and hash to 0.
 */
package bbc.mobile.news.v3.fragments.managetopics.items;

import bbc.mobile.news.v3.model.app.FollowModel;

public class RemoveTopicManageTopicsItem extends ManageTopicsItem {
    public final FollowModel followModel;

    public RemoveTopicManageTopicsItem(FollowModel followModel) {
        this.followModel = followModel;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RemoveTopicManageTopicsItem that = (RemoveTopicManageTopicsItem) o;

        return !(followModel != null ? !followModel.equals(that.followModel) : that.followModel != null);

    }

    @Override
    public int hashCode() {
        return followModel != null ? followModel.hashCode() : 0;
    }
}
