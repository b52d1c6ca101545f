/*
 * Defines the value type behind each newstream item, with a builder that NewstreamItemMapper fills
 * field by field and parcel support in AutoValue_NewstreamItemImpl.
 */
package bbc.mobile.news.v3.item.newstream;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

public abstract class NewstreamItemImpl implements NewstreamItem {

    /**
     * Every item is built through this builder, and the mapper calls a setter for each field that
     * has a value.
     */
    public static Builder builder() {
        return new $AutoValue_NewstreamItemImpl.Builder();
    }

    /**
     * Setter names don't always match the getters: vpid sets getVPID and counterName sets
     * getCountername.
     */
    public abstract static class Builder {

        public abstract Builder id(String id);

        public abstract Builder title(String title);

        public abstract Builder summary(String summary);

        public abstract Builder imageId(String imageId);

        public abstract Builder contentLength(int contentLength);

        public abstract Builder url(String url);

        public abstract Builder vpid(String vpid);

        public abstract Builder holderImageId(String holderImageId);

        public abstract Builder portraitSafe(boolean isPortraitSafe);

        public abstract Builder shareUrl(String shareUrl);

        public abstract Builder section(String section);

        public abstract Builder pageType(String pageType);

        public abstract Builder allowAdvertising(boolean allowAdvertising);

        public abstract Builder counterName(String counterName);

        public abstract NewstreamItemImpl build();
    }

    @Override
    public abstract String getId();

    @Override
    public abstract String getTitle();

    @Override
    public abstract String getSummary();

    @Nullable
    @Override
    public abstract String getImageId();

    @Override
    public abstract int getContentLength();

    @Override
    public abstract String getUrl();

    @Nullable
    @Override
    public abstract String getHolderImageId();

    @Nullable
    @Override
    public abstract String getVPID();

    @Override
    public abstract boolean isPortraitSafe();

    @Override
    public abstract String getShareUrl();

    @Nullable
    @Override
    public abstract String getSection();

    @Nullable
    @Override
    public abstract String getPageType();

    /**
     * This boolean uses a get prefix rather than is, unlike isPortraitSafe.
     */
    @Override
    public abstract boolean getAllowAdvertising();

    @Nullable
    @Override
    public abstract String getCountername();
}
