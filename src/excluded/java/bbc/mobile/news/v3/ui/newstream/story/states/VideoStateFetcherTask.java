/*
 * Loads the stored watch history for a list of newstream items as a database-read task and returns
 * a map keyed by video id for the callback given at construction. work collects each item's video
 * id, queries DatabaseManager for those ids, and puts a fresh VideoHistory for any id that has no
 * stored entry. As a result, every listed item has a map entry.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoStateFetcherTask extends PriorityCallbackTask {

    private final ArrayList<NewstreamItem> newstreamItems;

    @Override
    protected Object work() throws Exception {
        return fetchVideoStates();
    }

    public VideoStateFetcherTask(TaskResult<HashMap<String, VideoHistory>> callback,
                                 ArrayList<NewstreamItem> newstreamItems) {
        super(callback);

        this.newstreamItems = newstreamItems;
    }

    protected HashMap<String, VideoHistory> fetchVideoStates() throws Exception {

        String[] vpids = getVpids();
        HashMap<String, VideoHistory> videoStates = DatabaseManager.get().getWatchedHistoryVideos(vpids);

        // Populate missing states
        for (NewstreamItem newstreamItem : newstreamItems) {
            String vpid = newstreamItem.getVPID();
            if (videoStates.get(vpid) == null) {
                videoStates.put(vpid, new VideoHistory());
            }
        }

        return videoStates;
    }

    private String[] getVpids() {
        // The array keeps the list's order, one id per item, with duplicates included.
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
