/*
 * Holds a newstream's id, last-updated time, counter name and advertising flag as one parcelable
 * value, built only through create.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcelable;

public abstract class NewstreamMeta implements Parcelable {

    public static NewstreamMeta create(String newstreamId, long lastUpdated, String counterName, boolean advertisingAllowed) {
        return new AutoValue_NewstreamMeta(newstreamId, lastUpdated, counterName, advertisingAllowed);
    }

    public abstract String getNewstreamId();

    public abstract long getLastUpdated();

    public abstract String getCounterName();

    public abstract boolean isAdvertisingAllowed();
}
