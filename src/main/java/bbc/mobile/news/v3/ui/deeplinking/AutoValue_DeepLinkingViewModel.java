/*
 * Parcels the deep-link view model so it can travel in fragment arguments. writeToParcel and
 * createFromParcel must use the same field order: id, a title-presence flag, an optional title,
 * the notification flag and the referral source name.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.app.Navigation;

final class AutoValue_DeepLinkingViewModel extends $AutoValue_DeepLinkingViewModel {

    AutoValue_DeepLinkingViewModel(
            @NonNull String id,
            @Nullable String title,
            boolean fromNotification,
            Navigation.ReferralSource referralSource) {
        super(id, title, fromNotification, referralSource);
    }

    public static final Parcelable.Creator<AutoValue_DeepLinkingViewModel> CREATOR
            = new Parcelable.Creator<AutoValue_DeepLinkingViewModel>() {
        @Override
        public AutoValue_DeepLinkingViewModel createFromParcel(Parcel in) {
            return new AutoValue_DeepLinkingViewModel(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    Navigation.ReferralSource.valueOf(in.readString()));
        }

        @Override
        public AutoValue_DeepLinkingViewModel[] newArray(int size) {
            return new AutoValue_DeepLinkingViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        if (getTitle() == null) {
            // No string is written here, so the reader must skip the title read when it sees 1.
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
        dest.writeInt(isFromNotification() ? 1 : 0);
        // Calling name() needs a non-null referral source.
        dest.writeString(getReferralSource().name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
