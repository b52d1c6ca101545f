package bbc.mobile.news.v3.managers;

import android.content.Context;

/**
 * Opens the developer settings screens of a distribution channel. Instances come from
 * DistributionManagers.lookup, which returns none in this distribution.
 */
public interface DeveloperSettingsManager {

    void openInternalSettings(Context context);

    void openVendorSettings(Context context);
}
