/*
 * Makes RelatedStoryItem parcelable in a fixed field order. The nullable imageId, section and
 * IStatsCounter each carry a preceding int flag (1 for null, 0 when a string follows), and
 * lastUpdated is written as a long.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcel;

final class AutoValue_RelatedStoryItem extends $AutoValue_RelatedStoryItem {
    public static final Creator<AutoValue_RelatedStoryItem> CREATOR = new Creator<AutoValue_RelatedStoryItem>() {
        @Override
        public AutoValue_RelatedStoryItem createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, matching the write order: id, flagged
            // imageId, headline, summary, lastUpdated, flagged section, then flagged counter. A
            // flagged string is read only when its flag is 0.
            return new AutoValue_RelatedStoryItem(in.readString(), in.readInt() == 0 ? in.readString() : null, in.readString(), in.readString(), in.readLong(), in.readInt() == 0 ? in.readString() : null, in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_RelatedStoryItem[] newArray(int size) {
            return new AutoValue_RelatedStoryItem[size];
        }
    };

    AutoValue_RelatedStoryItem(String id, String imageId, String headline, String summary, long lastUpdated, String section, String IStatsCounter) {
        super(id, imageId, headline, summary, lastUpdated, section, IStatsCounter);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        if (getImageId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getImageId());
        }
        // headline and summary have no flag, so their slots are always consumed directly.
        dest.writeString(getHeadline());
        dest.writeString(getSummary());
        dest.writeLong(getLastUpdated());
        if (getSection() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSection());
        }
        if (getIStatsCounter() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getIStatsCounter());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
