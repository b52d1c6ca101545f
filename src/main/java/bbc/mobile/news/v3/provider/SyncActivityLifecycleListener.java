package bbc.mobile.news.v3.provider;

import android.app.Activity;
import android.os.SystemClock;

import bbc.mobile.news.v3.app.ActivityLifecycleCallbacksAdapter;
import bbc.mobile.news.v3.managers.SyncManager;

public class SyncActivityLifecycleListener extends ActivityLifecycleCallbacksAdapter {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, compared against elapsedRealtime, which wall-clock changes do
     * not affect.
     */
    private static final long THIRTY_MINUTES = 30L * 60L * 1000L;

    private long lastSyncTime;

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);

        // If more than 30 minutes have passed since the recorded time,
        // trigger a sync after 5 seconds
        if (lastSyncTime + THIRTY_MINUTES < SystemClock.elapsedRealtime()) {
            // The sync runs 5 s later on the decor view's handler. The delay is counted from this
            // start.
            activity.getWindow().getDecorView().postDelayed(
                    () -> SyncManager.getInstance().triggerSync(),
                    5000L);
        }

        // Updated after the check, so the check above uses the previous value
        lastSyncTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        // Stopping also refreshes the time, so the 30-minute gap runs from the last start or stop
        // of any activity.
        lastSyncTime = SystemClock.elapsedRealtime();
    }
}
