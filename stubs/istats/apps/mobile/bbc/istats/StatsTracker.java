/*
 * Stand-in for the iStats analytics SDK's StatsTracker (not published where we can fetch it). The
 * settings screen registers three page events through it; without the SDK's server, this stand-in
 * writes each event to the log.
 */
package istats.apps.mobile.bbc.istats;

import android.content.Context;
import android.util.Log;

public class StatsTracker {

    private static final String TAG = "StatsTracker";

    private final String packageName;
    private final int siteId;

    public StatsTracker(Context context, int siteId) {
        this.packageName = context.getPackageName();
        this.siteId = siteId;
    }

    public void registerTerms() {
        register("terms");
    }

    public void registerPrivacyPolicy() {
        register("privacy_policy");
    }

    public void registerBuild() {
        register("build");
    }

    private void register(String event) {
        Log.i(TAG, packageName + " site " + siteId + ": " + event);
    }
}
