/*
 * Immutable implementation of LocalNewsManageTopicsItem that holds a follow group and three flags,
 * and compares, hashes and prints by all four. The private constructor leaves the nested Builder
 * as the only way to create an instance. Its build() throws while any property is still unset.
 * LocalNewsManageTopicsItem.builder presets the three flags to false, so in practice only a
 * missing follow group makes build() fail.
 */
package bbc.mobile.news.v3.fragments.managetopics.items;

import bbc.mobile.news.v3.content.model.app.FollowGroupModel;

final class AutoValue_LocalNewsManageTopicsItem extends LocalNewsManageTopicsItem {

    /**
     * Never null in a built instance because build() rejects a null group, which lets equals,
     * hashCode and toString use it without checks.
     */
    private final FollowGroupModel followGroupModel;
    private final boolean permissionRequired;
    private final boolean loading;
    private final boolean locationAccessRequired;

    private AutoValue_LocalNewsManageTopicsItem(
            FollowGroupModel followGroupModel,
            boolean permissionRequired,
            boolean loading,
            boolean locationAccessRequired) {
        this.followGroupModel = followGroupModel;
        this.permissionRequired = permissionRequired;
        this.loading = loading;
        this.locationAccessRequired = locationAccessRequired;
    }

    @Override
    public FollowGroupModel followGroupModel() {
        return followGroupModel;
    }

    @Override
    public boolean isPermissionRequired() {
        return permissionRequired;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isLocationAccessRequired() {
        return locationAccessRequired;
    }

    @Override
    public String toString() {
        return "LocalNewsManageTopicsItem{"
                + "followGroupModel=" + followGroupModel + ", "
                + "permissionRequired=" + permissionRequired + ", "
                + "loading=" + loading + ", "
                + "locationAccessRequired=" + locationAccessRequired
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LocalNewsManageTopicsItem, not only this exact class, and reads the other
        // side through its accessors. Any subclass holding the same four values therefore compares
        // equal.
        if (o instanceof LocalNewsManageTopicsItem) {
            LocalNewsManageTopicsItem that = (LocalNewsManageTopicsItem) o;
            return (this.followGroupModel.equals(that.followGroupModel()))
                    && (this.permissionRequired == that.isPermissionRequired())
                    && (this.loading == that.isLoading())
                    && (this.locationAccessRequired == that.isLocationAccessRequired());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in each field in turn by multiplying the running value by 1000003 and then XORing
        // in the field's hash, with int overflow simply wrapping. Booleans contribute 1231 for
        // true and 1237 for false, the values Boolean.hashCode uses. For example, the first step
        // turns 1 into 1000003 before the group's hash is XORed in.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= followGroupModel.hashCode();
        h$ *= 1000003;
        h$ ^= permissionRequired ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= loading ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= locationAccessRequired ? 1231 : 1237;
        return h$;
    }

    static final class Builder extends LocalNewsManageTopicsItem.Builder {
        private FollowGroupModel followGroupModel;
        /**
         * Boxed Booleans so that null can mean "never set", which build() checks separately from
         * an explicit false.
         */
        private Boolean permissionRequired;
        private Boolean loading;
        private Boolean locationAccessRequired;

        @Override
        public LocalNewsManageTopicsItem.Builder followGroupModel(FollowGroupModel followGroupModel) {
            this.followGroupModel = followGroupModel;
            return this;
        }

        @Override
        public LocalNewsManageTopicsItem.Builder permissionRequired(boolean permissionRequired) {
            this.permissionRequired = permissionRequired;
            return this;
        }

        @Override
        public LocalNewsManageTopicsItem.Builder loading(boolean loading) {
            this.loading = loading;
            return this;
        }

        @Override
        public LocalNewsManageTopicsItem.Builder locationAccessRequired(boolean locationAccessRequired) {
            this.locationAccessRequired = locationAccessRequired;
            return this;
        }

        @Override
        public LocalNewsManageTopicsItem build() {
            // Collects the name of every unset property, each with a leading space, so one
            // exception reports them all. For example, a missing group and missing loading flag
            // give "Missing required properties: followGroupModel loading".
            String missing = "";
            if (followGroupModel == null) {
                missing += " followGroupModel";
            }
            if (permissionRequired == null) {
                missing += " permissionRequired";
            }
            if (loading == null) {
                missing += " loading";
            }
            if (locationAccessRequired == null) {
                missing += " locationAccessRequired";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The Boolean fields are unboxed here and cannot be null at this point, because every
            // null case has already thrown above.
            return new AutoValue_LocalNewsManageTopicsItem(
                    followGroupModel,
                    permissionRequired,
                    loading,
                    locationAccessRequired);
        }
    }

}
