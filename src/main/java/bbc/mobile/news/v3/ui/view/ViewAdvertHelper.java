/*
 * Picks advert layout resources by converting a pixel width to dp and comparing it with fixed
 * thresholds. Below 728dp it returns the banner layout and otherwise the leaderboard layout, and
 * below 320dp the advert is to be hidden.
 */
package bbc.mobile.news.v3.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import bbc.mobile.news.v3.R;

/**
 * Class for picking the correct advert view depending on the available space.
 */

public class ViewAdvertHelper {

    public static int getBannerLayoutId(Context context, int pixelWidth) {
        return chooseLayout(context, pixelWidth,
                R.layout.gnl_banner, R.layout.gnl_leaderboard);

    }

    /**
     * Uses the full display width rather than a measured view width.
     */
    public static int getAdvertLayoutId(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int pixelWidth = displayMetrics.widthPixels;
        return chooseLayout(context, pixelWidth,
                R.layout.gnl_banner_container, R.layout.gnl_leaderboard_container);
    }

    private static int chooseLayout(Context context, int pixelWidth,
            int bannerLayoutId, int leaderboardLayoutId) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Divides by density to get dp, truncated. At density 2.0, 1200px gives 600dp and the
        // banner, while 1600px gives 800dp and the leaderboard.
        int deviceWidthPx = (int) (pixelWidth / displayMetrics.density);

        return (deviceWidthPx < 728)
                ? bannerLayoutId
                : leaderboardLayoutId;
    }

    /**
     * Returns whether the available width is narrower than 320dp.
     */
    public static boolean shouldHideAdvert(Context context, int pixelWidth) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // At density 2.0, 600px is 300dp, so the advert is hidden.
        float deviceWidthPx = pixelWidth / displayMetrics.density;

        return deviceWidthPx < 320.0F;
    }
}
