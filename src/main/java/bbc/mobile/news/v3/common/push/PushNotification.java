/*
 * Holds a push id, the id and title of a pushed asset, and a long time value. It can be rebuilt
 * from a Bundle, from a Parcel or through Java serialization.
 */
package bbc.mobile.news.v3.common.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PushNotification implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor;
     * newArray only allocates an empty typed array.
     */
    public static Parcelable.Creator<PushNotification> CREATOR = new Parcelable.Creator<PushNotification>() {
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    private int pushId;
    private String assetId;
    private String assetTitle;
    private long dateTime;

    public PushNotification(Bundle data) {
        // Keys carry an m prefix. A missing key yields 0 for the numbers and null for the strings,
        // following Bundle's defaults.
        pushId = data.getInt("mPushId");
        assetId = data.getString("mAssetId");
        assetTitle = data.getString("mAssetTitle");
        dateTime = data.getLong("mDateTime");
    }

    public PushNotification(Parcel source) {
        // Must read in exactly the order writeToParcel writes: int, string, string, long. Changing
        // one side alone shifts every later field.
        pushId = source.readInt();
        assetId = source.readString();
        assetTitle = source.readString();
        dateTime = source.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pushId);
        dest.writeString(assetId);
        dest.writeString(assetTitle);
        dest.writeLong(dateTime);
    }

    public int getPushId() {
        return pushId;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getAssetTitle() {
        return assetTitle;
    }

    public long getDateTime() {
        return dateTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
