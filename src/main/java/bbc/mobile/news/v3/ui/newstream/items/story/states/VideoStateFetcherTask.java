/*
 * Loads the watched history for a list of items as a database-read task, and work returns a map
 * from each item's VPID to its history. A VPID with no stored history gets a fresh default
 * VideoHistory, so every requested VPID maps to a non-null value. VideoStateHelper's onSuccess
 * casts its result back to this map type.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A task for fetching the watched video state of the given items.
 */
public class VideoStateFetcherTask extends PriorityCallbackTask {

    private final ArrayList<NewstreamItem> newstreamItems;

    @Override
    protected Object work() throws Exception {
        return fetchVideoStates();
    }

    public VideoStateFetcherTask(TaskResult<HashMap<String, VideoHistory>> callback, ArrayList<NewstreamItem> newstreamItems) {
        super(callback);
        this.newstreamItems = newstreamItems;
    }

    protected HashMap<String, VideoHistory> fetchVideoStates() throws Exception {
        final String[] vpids = getVpids();
        // Uses one query for all VPIDs; the returned map is then filled in and returned as the
        // result.
        final HashMap<String, VideoHistory> histories = DatabaseManager.get().getWatchedHistoryVideos(vpids);
        for (NewstreamItem storyItem : newstreamItems) {
            final String vpid = storyItem.getVPID();
            // Only missing keys get a default, so stored histories are kept as loaded. A VPID
            // listed twice still ends up as a single key.
            if (histories.get(vpid) == null) {
                histories.put(vpid, new VideoHistory());
            }
        }
        return histories;
    }

    private String[] getVpids() {
        // The array follows the list's order, and an empty list gives an empty array.
        String[] vpids = new String[newstreamItems.size()];
        for (int i = 0; i < newstreamItems.size(); i++) {
            vpids[i] = newstreamItems.get(i).getVPID();
        }
        return vpids;
    }

    @Override
    public Priority getPriority() {
        return Priority.DATABASE_READ;
    }
}
