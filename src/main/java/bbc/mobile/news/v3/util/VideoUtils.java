/*
 * Decides whether to use a wide video layout from the display size in dp. It always returns false
 * below Jelly Bean.
 */
package bbc.mobile.news.v3.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public class VideoUtils {

    public static boolean isWideLayout(Resources resources, int sdkVersion) {
        boolean isWideLayout = false;
        if(sdkVersion >=Build.VERSION_CODES.JELLY_BEAN) {
            int dpWidth = (int) (resources.getDisplayMetrics().widthPixels / resources.getDisplayMetrics().density);
            int dpHeight = (int) (resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().density);
            // Takes the dimension that is horizontal in landscape. Example: 1080x1920 px at
            // density 3 in portrait gives dpHeight 640, which is above 500, so the result is true.
            int screenWidthDp = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? dpHeight : dpWidth;

            isWideLayout = screenWidthDp > 500;
        }

        return isWideLayout;
    }

}
