/*
 * Holds process-wide UI flags in one static instance. init must run before get, which otherwise
 * throws IllegalStateException. Calling init again replaces the instance, which resets every flag
 * to its default and marks a cold start again.
 */
package bbc.mobile.news.v3.common;

public class AppState {
    private static AppState sInstance;

    private boolean mIsVideoActivityStarted = false;
    private boolean mIsApplicationVisible = false;
    private boolean mColdStart = false;
    /**
     * Stays 0 until setLastErrorNotificationTime is called.
     */
    private long mLastErrorNotificationTime;

    public synchronized static AppState get() {
        if (sInstance == null) {
            throw new IllegalStateException("Before calling AppState.get(), AppState.init() must be " +
                    "invoked at app startup time.");
        }

        return sInstance;
    }

    public static void init() {
        sInstance = new AppState();
        // Only init sets the cold start flag. It stays true until a caller clears it with
        // setColdStart(false).
        sInstance.mColdStart = true;
    }

    public void setVideoActivityStarted(final boolean isVideoActivityStarted) {
        mIsVideoActivityStarted = isVideoActivityStarted;
    }

    public boolean isVideoActivityStarted() {
        return mIsVideoActivityStarted;
    }

    public void setApplicationVisible(final boolean isVisible) {
        mIsApplicationVisible = isVisible;
    }

    public boolean isApplicationVisible() {
        return mIsApplicationVisible;
    }

    public boolean isColdStart() {
        return mColdStart;
    }

    public void setColdStart(final boolean coldStart) {
        mColdStart = coldStart;
    }

    public long getLastErrorNotificationTime() {
        return mLastErrorNotificationTime;
    }

    public void setLastErrorNotificationTime(final long lastErrorNotificationTime) {
        mLastErrorNotificationTime = lastErrorNotificationTime;
    }
}
