/*
 * Chooses the banner container layout from the device size and normalizes asset type strings for
 * ad use.
 */
package bbc.mobile.news.v3.common.ads;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.DeviceUtils;

public class AdvertUtils {
    public static int getBannerContainerLayoutIdForFullScreenWidth() {
        if (DeviceUtils.isLargeTablet()) {
            return R.layout.gnl_leaderboard_container;
        } else {
            return R.layout.gnl_banner_container;
        }
    }

    /**
     * Replaces every hyphen with an underscore, so "media-asset" becomes "media_asset". Null
     * becomes "".
     */
    public static String getFormattedAssetType(String assetType) {
        return assetType != null ? assetType.replace("-", "_") : "";
    }
}
