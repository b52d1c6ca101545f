/*
 * Writes a map of VPID-to-history entries to the database at database-write priority, after
 * removing entries that lack either duration.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.model.VideoHistory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A runnable for saving the current video state.
 */
public class VideoStateSaverTask extends PriorityRunnable {

    private final HashMap<String, VideoHistory> videoHistories;

    public VideoStateSaverTask(HashMap<String, VideoHistory> videoHistory) {
        this.videoHistories = videoHistory;
    }

    @Override
    public void run() {
        //drop entries without a watched or total duration
        for (Iterator<Map.Entry<String, VideoHistory>> iterator = videoHistories.entrySet().iterator(); iterator.hasNext(); ) {
            final Map.Entry<String, VideoHistory> videoEntry = iterator.next();
            final VideoHistory history = videoEntry.getValue();
            final long watchedDuration = history.getWatchedDuration();
            final long totalDuration = history.getTotalDuration();
            // Removing through the iterator edits the caller's map in place. For example, watched
            // 30 with total 0 is removed, while 30 of 120 is kept.
            if (watchedDuration == 0 || totalDuration == 0) {
                iterator.remove();
            }
        }
        try {
            // A database error is printed and then dropped; the write is not retried and the
            // caller is not told.
            DatabaseManager.get().addWatchedHistoryVideos(videoHistories);
        } catch (DatabaseManager.DatabaseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Priority getPriority() {
        return Priority.DATABASE_WRITE;
    }
}
