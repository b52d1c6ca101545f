/*
 * A Clock that reports wall-clock time in milliseconds from System.currentTimeMillis.
 */
package bbc.mobile.news.v3.common.util;

public final class SystemClock implements Clock {

    @Override
    public long getCurrentTimeMS() {
        return System.currentTimeMillis();
    }

}
