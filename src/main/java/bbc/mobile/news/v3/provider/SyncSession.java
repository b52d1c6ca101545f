package bbc.mobile.news.v3.provider;

/**
 * The class that manages a sync session.
 */
class SyncSession {

    public static final String TAG = SyncSession.class.getSimpleName();

    private final long startTime;
    private final StateManager stateManager;
    private final Helper helper;
    private final boolean isManualSync;

    public SyncSession(StateManager stateManager, Helper helper, boolean isManualSync) {
        // The start time is captured once, so every check in this session and the time saved by
        // markSynced use the same instant.
        this.startTime = helper.currentTimeMillis();
        this.stateManager = stateManager;
        this.helper = helper;
        this.isManualSync = isManualSync;
    }

    boolean shouldSync() {
        boolean shouldSync = false;
        // Sync if never synced, or if the last sync was within the last 7 days and
        // at least 30 mins ago (manual syncs skip the 30 min limit). On mobile data only when the
        // user allows syncing there.
        if (!helper.isOnMobile() || helper.isSyncIfMobile()) {
            // 0 means never synced. 7 days is 604,800,000 ms and 30 min is 1,800,000 ms, both
            // within int range. A nonzero last sync older than 7 days gives no sync.
            if (stateManager.getLastSyncTime() == 0) {
                shouldSync = true;
            } else if (stateManager.getLastSyncTime() >= startTime - (7 * 24 * 60 * 60 * 1000)
                    && (stateManager.getLastSyncTime() <= startTime - (30 * 60 * 1000) || isManualSync)) {
                shouldSync = true;
            }
        }
        return shouldSync;
    }

    boolean isMobileDataOnly() {
        // True only when the user wants images and the connection is not mobile data.
        return helper.isDownloadImages() && !helper.isOnMobile();
    }

    void markSynced() {
        // Stores the session's start, not its end, so the 30-minute gap counts from when this sync
        // began.
        stateManager.setLastSyncTime(startTime);
    }


    interface StateManager {

        long getLastSyncTime();
        void setLastSyncTime(long time);

    }

    interface Helper {

        long currentTimeMillis();
        boolean isSyncIfMobile();
        boolean isOnMobile();
        boolean isDownloadImages();

    }

}
