/*
 * Makes NewstreamMeta parcelable by writing the id, the last-updated time as a long, the counter
 * name, and the advertising flag as an int, in that order. The reader consumes them in the same
 * order.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcel;

final class AutoValue_NewstreamMeta extends $AutoValue_NewstreamMeta {
    public static final Creator<AutoValue_NewstreamMeta> CREATOR = new Creator<AutoValue_NewstreamMeta>() {
        @Override
        public AutoValue_NewstreamMeta createFromParcel(Parcel in) {
            // None of the strings carry a null flag here, and advertisingAllowed is true only when
            // the stored int is 1.
            return new AutoValue_NewstreamMeta(in.readString(), in.readLong(), in.readString(), in.readInt() == 1);
        }

        @Override
        public AutoValue_NewstreamMeta[] newArray(int size) {
            return new AutoValue_NewstreamMeta[size];
        }
    };

    AutoValue_NewstreamMeta(String newstreamId, long lastUpdated, String counterName, boolean advertisingAllowed) {
        super(newstreamId, lastUpdated, counterName, advertisingAllowed);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getNewstreamId());
        dest.writeLong(getLastUpdated());
        dest.writeString(getCounterName());
        dest.writeInt(isAdvertisingAllowed() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
