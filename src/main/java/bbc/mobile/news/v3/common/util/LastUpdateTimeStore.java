/*
 * Decides whether a stored last-update time is at least a timeout old, using an injected clock,
 * while subclasses choose where that time is kept.
 */
package bbc.mobile.news.v3.common.util;

public abstract class LastUpdateTimeStore {

    private final Clock clock;

    protected LastUpdateTimeStore(Clock clock) {
        this.clock = clock;
    }

    protected abstract long getLastUpdateTIme();
    protected abstract void setLastUpdateTime(long lastUpdateTime);

    public boolean hasExpired(long timeoutMs){
        // With the current time at 5000 ms, a stored time of 2000 ms and a timeout of 3000 ms, the
        // difference is exactly 3000, so the store counts as expired.
        long timeSinceLastUpdate = clock.getCurrentTimeMS() - this.getLastUpdateTIme();
        return (timeSinceLastUpdate >= timeoutMs);
    }

    public void setLastUpdateTimeToNow(){
        setLastUpdateTime(clock.getCurrentTimeMS());
    }

}
