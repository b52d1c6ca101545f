package bbc.mobile.news.v3.common.util;

/**
 * Source of the current time, in milliseconds.
 */
public interface Clock {
    /**
     *
     * @return the current time in milliseconds
     */
    long getCurrentTimeMS();
}
