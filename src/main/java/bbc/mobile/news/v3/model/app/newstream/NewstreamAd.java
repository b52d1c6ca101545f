package bbc.mobile.news.v3.model.app.newstream;

/**
 * Base class which defines how the Newstream deals with ads within the story feed.
 */

public abstract class NewstreamAd {
    public final int position;
    private boolean hasRecordedImpression;

    protected NewstreamAd(final int position) {
        this.position = position;
    }

    /**
     * Record the display of the ad
     */
    public final void recordImpression() {
        // Runs performRecordImpression at most once per instance; later calls do nothing. The flag
        // is set before the hook runs, so a hook that throws is not retried.
        if (!hasRecordedImpression){
            hasRecordedImpression = true;
            performRecordImpression();
        }
    }

    /**
     * Called only from recordImpression, which guarantees a single call.
     */
    protected abstract void performRecordImpression();

    /**
     * perform any necessary click navigation and iStats
     */
    public abstract void performClick();

    /**
     * every primary ad should have a way of determining if it is ready
     */
    public abstract boolean isCached();
}
