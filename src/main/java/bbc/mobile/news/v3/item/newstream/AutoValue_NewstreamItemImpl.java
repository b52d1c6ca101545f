/*
 * Makes NewstreamItemImpl parcelable as a fixed sequence of fields. Each nullable string is
 * preceded by an int flag and each boolean is stored as an int, and createFromParcel must read the
 * fields in exactly the order writeToParcel writes them.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcel;

final class AutoValue_NewstreamItemImpl extends $AutoValue_NewstreamItemImpl {
    public static final Creator<AutoValue_NewstreamItemImpl> CREATOR = new Creator<AutoValue_NewstreamItemImpl>() {
        @Override
        public AutoValue_NewstreamItemImpl createFromParcel(Parcel in) {
            // The reads run left to right in constructor-parameter order. Each flagged field reads
            // its string only when the flag is 0, and booleans are true only when the stored int
            // is 1.
            return new AutoValue_NewstreamItemImpl(in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? in.readString() : null, in.readInt(), in.readString(), in.readInt() == 0 ? in.readString() : null, in.readInt() == 0 ? in.readString() : null, in.readInt() == 1, in.readString(), in.readInt() == 0 ? in.readString() : null, in.readInt() == 0 ? in.readString() : null, in.readInt() == 1, in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_NewstreamItemImpl[] newArray(int size) {
            return new AutoValue_NewstreamItemImpl[size];
        }
    };

    AutoValue_NewstreamItemImpl(String id, String title, String summary, String imageId, int contentLength, String url, String VPID, String holderImageId, boolean portraitSafe, String shareUrl, String section, String pageType, boolean allowAdvertising, String countername) {
        super(id, title, summary, imageId, contentLength, url, VPID, holderImageId, portraitSafe, shareUrl, section, pageType, allowAdvertising, countername);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getTitle());
        dest.writeString(getSummary());

        // Null marker convention: a null writes only 1, while a value writes 0 followed by the
        // string. For example, an imageId of "abc" writes 0 and then "abc", and null writes just
        // 1.
        if (getImageId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getImageId());
        }

        // contentLength and the five non-nullable strings are written without a flag, so they
        // always take exactly one slot.
        dest.writeInt(getContentLength());
        dest.writeString(getUrl());

        if (getVPID() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getVPID());
        }
        if (getHolderImageId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getHolderImageId());
        }
        // portraitSafe and, later, allowAdvertising are written as 1 for true and 0 for false.
        dest.writeInt(isPortraitSafe() ? 1 : 0);
        dest.writeString(getShareUrl());
        if (getSection() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSection());
        }
        if (getPageType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getPageType());
        }
        dest.writeInt(getAllowAdvertising() ? 1 : 0);
        if (getCountername() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCountername());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
