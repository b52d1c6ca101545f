/*
 * Caches watched state per VPID and passes it to listeners. observeState answers at once when the
 * state is known; otherwise it queues the listener until a fetch result arrives through onSuccess
 * or onFailure. Queued listeners are called only once, because each notification pass clears them
 * all. setVideoState changes the cache but does not notify anyone waiting.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class VideoStateHelper implements TaskResult {

    /**
     * The whole map is replaced by updateVideoStates, so entries added earlier through
     * setVideoState are lost when a fetch result arrives.
     */
    private HashMap<String, VideoHistory> videoStates = new HashMap<>();
    private final Map<String, Set<StateChangedListener>> listeners = new HashMap<>();

    @Override
    public void onSuccess(Object result) {
        // The result must be the VPID-to-history map that VideoStateFetcherTask builds; any other
        // type fails the cast.
        updateVideoStates((HashMap<String, VideoHistory>) result);
    }

    public void updateVideoStates(HashMap<String, VideoHistory> videoStates) {
        // The map is kept by reference, not copied.
        this.videoStates = videoStates;
        notifyWaitingListeners(false);
    }

    @Override
    public void onFailure(Throwable cause) {
        // Listeners read the state without a null check, so an unknown one is given as the
        // default, as the fetch does for an item with no stored history.
        notifyWaitingListeners(true);
    }

    private void notifyWaitingListeners(boolean defaultWhenUnknown) {
        for (Map.Entry<String, Set<StateChangedListener>> stateChangedListenerSet : listeners.entrySet()) {
            VideoHistory videoHistory = this.videoStates.get(stateChangedListenerSet.getKey());
            // On success, a VPID absent from the map passes null to its listeners.
            if (videoHistory == null && defaultWhenUnknown) {
                videoHistory = new VideoHistory();
            }
            for (StateChangedListener stateChangedListener : stateChangedListenerSet.getValue()) {
                stateChangedListener.onStateChanged(videoHistory);
            }
        }
        listeners.clear();
    }

    public void observeState(NewstreamItem newstreamItem, StateChangedListener stateChangedListener) {
        observeVpid(newstreamItem.getVPID(), stateChangedListener);
    }

    private void observeVpid(String vpid, StateChangedListener stateChangedListener) {
        final VideoHistory videoHistory = videoStates.get(vpid);
        if (videoHistory != null) {
            stateChangedListener.onStateChanged(videoHistory);
        } else {
            // A LinkedHashSet keeps listeners in the order they were added and ignores a listener
            // added twice for the same VPID.
            if (listeners.get(vpid) == null) {
                listeners.put(vpid, new LinkedHashSet<>());
            }
            listeners.get(vpid).add(stateChangedListener);
        }
    }

    public void setVideoState(NewstreamItem newstreamItem, VideoHistory videoHistory) {
        putVideoState(newstreamItem.getVPID(), videoHistory);
    }

    private void putVideoState(String vpid, VideoHistory videoHistory) {
        videoStates.put(vpid, videoHistory);
    }

    public void removeListeners(NewstreamItem newstreamItem) {
        removeVpidListeners(newstreamItem.getVPID());
    }

    public void removeVpidListeners(String vpid) {
        // Removing the set means those listeners are never called.
        listeners.remove(vpid);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public HashMap<String, VideoHistory> getVideoStates() {
        // Returns the live map, so any change the caller makes also changes the cache.
        return videoStates;
    }

    public interface StateChangedListener {
        void onStateChanged(VideoHistory videoHistory);
    }
}
