/*
 * Keeps video histories keyed by VPID and hands each one to listeners once it is known.
 * observeState calls a listener at once when an entry exists, and otherwise parks it under that
 * id. onSuccess or updateVideoHistories then swaps in a new map, calls every parked listener with
 * the entry for its id, and empties the parked set. putState writes into whichever map is current,
 * and cancelObserving drops the parked listeners for one id.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class VideoStateHelper implements TaskResult {
    /**
     * Replaced as a whole by updateVideoHistories, so a map taken earlier through
     * getVideoHistories no longer receives later putState writes.
     */
    private HashMap<String, VideoHistory> videoHistories = new HashMap<>();
    /**
     * Listeners waiting per id. The LinkedHashSet keeps them in registration order and ignores the
     * same listener added twice for one id.
     */
    private final Map<String, Set<StateChangedListener>> pendingListeners = new HashMap<>();

    @Override
    public void onSuccess(Object o) {
        updateVideoHistories((HashMap<String, VideoHistory>) o);
    }

    public void updateVideoHistories(HashMap<String, VideoHistory> result) {
        videoHistories = result;
        for (Map.Entry<String, Set<StateChangedListener>> stateChangedListenerSet : pendingListeners.entrySet()) {
            // An id missing from the new map still notifies its listeners, with null as the state.
            VideoHistory videoHistory = videoHistories.get(stateChangedListenerSet.getKey());
            for (StateChangedListener stateChangedListener : stateChangedListenerSet.getValue()) {
                stateChangedListener.onStateChanged(videoHistory);
            }
        }
        // Cleared after the loop so each parked listener fires exactly once; later observeState
        // calls read the new map directly.
        pendingListeners.clear();
    }

    @Override
    public void onFailure(Throwable ex) {
        // Nothing to do here, we just won't preload the video time
    }

    public void observeState(NewstreamItem newstreamItem, StateChangedListener stateChangedListener) {
        observeStateById(newstreamItem.getVPID(), stateChangedListener);
    }

    private void observeStateById(String id, StateChangedListener stateChangedListener) {
        VideoHistory videoState = videoHistories.get(id);
        // When the entry is known, the listener runs synchronously inside this call and is never
        // parked.
        if (videoState != null) {
            stateChangedListener.onStateChanged(videoState);
        } else {
            if (pendingListeners.get(id) == null) {
                pendingListeners.put(id, new LinkedHashSet<StateChangedListener>());
            }
            pendingListeners.get(id).add(stateChangedListener);
        }
    }

    public void putState(NewstreamItem newstreamItem, VideoHistory videoState) {
        putStateById(newstreamItem.getVPID(), videoState);
    }

    private void putStateById(String id, VideoHistory videoState) {
        videoHistories.put(id, videoState);
    }

    public void cancelObserving(NewstreamItem newstreamItem) {
        cancelObservingById(newstreamItem.getVPID());
    }

    public void cancelObservingById(String vpid) {
        pendingListeners.remove(vpid);
    }

    public void clearPendingListeners() {
        pendingListeners.clear();
    }

    // Returns the live map, which keeps changing as videos are watched.
    public HashMap<String, VideoHistory> getVideoHistories() {
        return videoHistories;
    }

    public interface StateChangedListener {
        void onStateChanged(VideoHistory videoState);
    }
}
