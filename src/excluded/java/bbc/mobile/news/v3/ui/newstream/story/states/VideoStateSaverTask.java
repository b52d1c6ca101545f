/*
 * Background task that persists video histories. It first strips entries lacking a watched or a
 * total duration, then writes the rest in one database call, running at DATABASE_WRITE priority.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.model.VideoHistory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VideoStateSaverTask extends PriorityRunnable {

    /**
     * Held by reference and pruned in place by run, so the map passed to the constructor loses the
     * skipped entries too.
     */
    private final HashMap<String, VideoHistory> videoHistories;

    public VideoStateSaverTask(HashMap<String, VideoHistory> videoHistories) {
        this.videoHistories = videoHistories;
    }

    @Override
    public void run() {
        Iterator<Map.Entry<String, VideoHistory>> iterator = videoHistories.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, VideoHistory> next = iterator.next();
            VideoHistory value = next.getValue();
            // An entry is kept only when both durations are non-zero; for example, watched 0 with
            // total 120 is removed.
            if (value.getWatchedDuration() != 0 && value.getTotalDuration() != 0) continue;
            iterator.remove(); // Drop entries missing a watched or total duration
        }
        try {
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
