package bbc.mobile.news.v3.ui.deeplinking;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.push.PushNotification;

/**
 * The view model for the lead target of the deep link
 */
@AutoValue
abstract class DeepLinkingViewModel implements Parcelable {
    /**
     * A link has no title and is never marked as coming from a notification. The id is the raw
     * link string, which may be an http address.
     */
    public static DeepLinkingViewModel forLink(String id, Navigation.ReferralSource referralSource) {
        return new AutoValue_DeepLinkingViewModel(id, null, false, referralSource);
    }

    /**
     * Takes the asset id and optional title from the notification and is always flagged as from a
     * notification, which sends failures to the push-unavailable dialog.
     */
    public static DeepLinkingViewModel forPush(PushNotification pushNotification, Navigation.ReferralSource referralSource) {
        return new AutoValue_DeepLinkingViewModel(pushNotification.getAssetId(),
                pushNotification.getAssetTitle(), true, referralSource);
    }

    /**
     * @return The item identifier
     */
    @NonNull
    abstract String getId();
    /**
     * @return The title of the item (not always provided)
     */
    @Nullable
    abstract String getTitle();
    /**
     * @return true if this request came from a notification in the tray
     */
    abstract boolean isFromNotification();
    /**
     * @return The source of the deep linking request
     */
    abstract Navigation.ReferralSource getReferralSource();
}
