/*
 * Abstract value type for the local-news row of the manage-topics list: a follow group plus
 * permission, loading and location-access flags. The static builder returns the concrete Builder
 * with the group set and every flag preset.
 */
package bbc.mobile.news.v3.fragments.managetopics.items;

import bbc.mobile.news.v3.content.model.app.FollowGroupModel;

public abstract class LocalNewsManageTopicsItem extends ManageTopicsItem {
    /**
     * Presetting all three flags to false means build() succeeds whenever followGroupModel is
     * non-null. Callers override only the flags they need, e.g.
     * builder(group).loading(true).build().
     */
    public static LocalNewsManageTopicsItem.Builder builder(FollowGroupModel followGroupModel) {
        return new AutoValue_LocalNewsManageTopicsItem.Builder()
                .loading(false)
                .locationAccessRequired(false)
                .permissionRequired(false)
                .followGroupModel(followGroupModel);
    }

    public abstract FollowGroupModel followGroupModel();

    public abstract boolean isPermissionRequired();

    public abstract boolean isLoading();

    public abstract boolean isLocationAccessRequired();

    /**
     * Each setter returns the builder for chaining, and build() throws IllegalStateException if
     * any property was never set.
     */
    public abstract static class Builder {

        public abstract LocalNewsManageTopicsItem.Builder followGroupModel(FollowGroupModel followGroupModel);

        public abstract LocalNewsManageTopicsItem.Builder permissionRequired(boolean permissionRequired);

        public abstract LocalNewsManageTopicsItem.Builder loading(boolean loading);

        public abstract LocalNewsManageTopicsItem.Builder locationAccessRequired(boolean locationAccessRequired);

        public abstract LocalNewsManageTopicsItem build();

    }
}
