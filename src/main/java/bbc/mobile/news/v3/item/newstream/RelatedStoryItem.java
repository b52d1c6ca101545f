/*
 * Holds the data for one related story, built by RelatedStoryItemMapper through the builder, and
 * formats its last-updated time relative to now.
 */
package bbc.mobile.news.v3.item.newstream;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

public abstract class RelatedStoryItem implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_RelatedStoryItem.Builder();
    }

    public abstract String getId();

    @Nullable
    public abstract String getImageId();

    public abstract String getHeadline();

    public abstract String getSummary();

    public abstract long getLastUpdated();

    @Nullable
    public abstract String getSection();

    @Nullable
    public abstract String getIStatsCounter();

    /**
     * imageId, section and iStatsCounter accept null; the other fields have no such mark.
     */
    public abstract static class Builder {

        public abstract Builder id(String id);

        public abstract Builder imageId(@Nullable String imageId);

        public abstract Builder headline(String headline);

        public abstract Builder summary(String summary);

        public abstract Builder lastUpdated(long lastUpdated);

        public abstract Builder section(@Nullable String section);

        public abstract Builder iStatsCounter(@Nullable String iStatsCounter);
        
        public abstract RelatedStoryItem build();
    }
    
    /**
     * Looks up the date utility through FlavoredManagers on every call and returns null when none
     * is registered. Otherwise it passes true, the current time and lastUpdated to formatOldTime.
     */
    public String getRelativeTime(Context context) {
        
        BaseNewsDateUtils mDateUtils = (BaseNewsDateUtils) FlavoredManagers.lookup(BaseNewsDateUtils.class);
        
        if (mDateUtils == null) {
            return null;
        }
        return mDateUtils.formatOldTime(context, true, System.currentTimeMillis(), getLastUpdated());
    }

}
