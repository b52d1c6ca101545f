package bbc.mobile.news.v3.model.app.newstream;

import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Interface which defines which objects can be put in the Newstream fragment heirarchy.
 *
 * Of course objects implementing this should take care to deal with null data gracefully
 */
public interface NewstreamItem extends Parcelable {

    @Nullable
    public String getCountername();

    public String getId();

    @Nullable
    public String getSection();

    /**
     * url of image file within the static dir of asset it represents.
     */
    @Nullable
    public String getImageId();

    @Nullable
    public String getHolderImageId();

    @Nullable
    public String getVPID();

    /**
     * e.g. story, stream, live-stream have different templates
     */
    @Nullable
    public String getPageType();

    public String getTitle();


    public String getSummary();

    /**
     * @return The url of the item (newstream url or HTML url ... )
     */
    public String getUrl();

    /**
     * @return the shareUrl of the story ... in some cases this might be the same as the url
     */
    public String getShareUrl();


    public int getContentLength();

    public boolean getAllowAdvertising();

    public boolean isPortraitSafe();
}
