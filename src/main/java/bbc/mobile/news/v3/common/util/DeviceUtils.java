package bbc.mobile.news.v3.common.util;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;

import com.facebook.device.yearclass.YearClass;

/**
 * Provides useful information about the device the app is running on.
 */
public class DeviceUtils {

    /**
     * Lazily filled from resources on first call, then reused for the life of the process.
     */
    private static Boolean cachedTablet;
    private static Boolean cachedLargeTablet;

    /**
     * @return true if this device is considered a tablet, else false
     */
    @Deprecated
    public static Boolean isTablet () {
        if (cachedTablet == null) {
            cachedTablet = ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet);
        }

        return cachedTablet;
    }

    /**
     * @return true if this device is considered a large tablet, else false
     */
    @Deprecated
    public static Boolean isLargeTablet () {
        if (cachedLargeTablet == null) {
            cachedLargeTablet = ContextManager.getContext().getResources().getBoolean(R.bool.is_large_tablet);
        }

        return cachedLargeTablet;
    }

    public static boolean canAnimateIndexes () {
        // Devices rated below year class 2011 skip index animations.
        return YearClass.get(ContextManager.getContext()) >= 2011;
    }
}
