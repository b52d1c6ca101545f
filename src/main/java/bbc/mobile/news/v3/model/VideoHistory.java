/*
 * Serializable record of how much of a video has been watched out of its total, classified by
 * getState. setWatchedDuration also copies the watched value into a separate session value.
 */
package bbc.mobile.news.v3.model;

import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoHistory implements Serializable {

    private long mWatchedDuration;
    private long mSessionDuration; // Stores the session 'watched' time in a separate field
    private long mTotalDuration;

    /**
     * Source-only annotation that limits getState's result to the three constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UNPLAYED, RESUME, WATCHED})
    public @interface State {
    }

    public static final int UNPLAYED = 0;
    public static final int RESUME = 1;
    public static final int WATCHED = 2;

    /**
     * Overwrites both the watched and the session value. The two-argument constructor leaves the
     * session value at 0.
     */
    public void setWatchedDuration(long watchedDuration) {
        mWatchedDuration = watchedDuration;
        mSessionDuration = watchedDuration;
    }

    public VideoHistory() {}

    public VideoHistory(long watchedDuration, long totalDuration) {
        mWatchedDuration = watchedDuration;
        mTotalDuration = totalDuration;
    }

    public @State int getState() {
        // Uses exact comparisons. Watched 0 gives UNPLAYED, so 0 of 0 is UNPLAYED because that
        // check comes first. Watched equal to total gives WATCHED. Anything else, such as 30 of
        // 120 or a watched value above the total, gives RESUME.
        if(mWatchedDuration == 0) {
            return UNPLAYED;
        } else if(mWatchedDuration == mTotalDuration) {
            return WATCHED;
        } else {
            return RESUME;
        }
    }

    public long getWatchedDuration() {
        return mWatchedDuration;
    }

    public long getSessionWatchedDuration() {
        return mSessionDuration;
    }

    public long getTotalDuration() {
        return mTotalDuration;
    }

}
