/*
 * Represents a followable topic row in the manage-topics list along with the click listener the
 * row uses; equality and hashing depend only on the follow model.
 */
package bbc.mobile.news.v3.fragments.managetopics.items;

import android.view.View;

import bbc.mobile.news.v3.model.app.FollowModel;

public class AddTopicManageTopicsItem extends ManageTopicsItem {
    public final FollowModel followModel;
    public final View.OnClickListener removalClickListener;

    public AddTopicManageTopicsItem(FollowModel followModel, View.OnClickListener removalClickListener) {
        this.followModel = followModel;
        this.removalClickListener = removalClickListener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddTopicManageTopicsItem that = (AddTopicManageTopicsItem) o;

        // A null-tolerant comparison that is true when both follow models are null or this model
        // equals the other's. The listener is ignored, so items with different listeners still
        // compare equal.
        return !(followModel != null ? !followModel.equals(that.followModel) : that.followModel != null);

    }

    @Override
    public int hashCode() {
        return followModel != null ? followModel.hashCode() : 0;
    }
}
