/*
 * Makes ItemState parcelable by writing the current index and then the total as two ints.
 * createFromParcel reads them back in that same order, so the write and read sides must always be
 * changed together.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcel;

final class AutoValue_ItemState extends $AutoValue_ItemState {
    public static final Creator<AutoValue_ItemState> CREATOR = new Creator<AutoValue_ItemState>() {
        @Override
        public AutoValue_ItemState createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first int read becomes currentIndex
            // and the second becomes total.
            return new AutoValue_ItemState(in.readInt(), in.readInt());
        }

        @Override
        public AutoValue_ItemState[] newArray(int size) {
            return new AutoValue_ItemState[size];
        }
    };

    AutoValue_ItemState(int currentIndex, int total) {
        super(currentIndex, total);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getCurrentIndex());
        dest.writeInt(getTotal());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
