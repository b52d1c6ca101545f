/*
 * Keeps the user's ordered list of followed items in memory and persists it through background
 * database tasks. Each item is held twice: in a list that keeps the order and in a map keyed by id
 * that answers isFollowed. The constructor watches the following URI and loads from the database
 * in the background; a change on that URI triggers a reload ten seconds after the last change.
 * Each mutator holds the manager's lock, updates both the list and the map, queues a database
 * write, and posts a listener notification to the main thread. The listener set is static, so it
 * is shared by every instance.
 */
package bbc.mobile.news.v3.common.managers;

import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class FollowManager {

    /**
     * Any negative position, not only this value, means append at the end.
     */
    public static final int POSITION_END_OF_LIST = -1;

    private static final String TAG = FollowManager.class.getSimpleName();

    /**
     * Static, so listeners registered through one instance are notified by changes in any
     * instance.
     */
    private static final Set<FollowersChangedListener> mListeners = new HashSet<>();

    /**
     * The list and the map must hold the same ids. The loader replaces both together under the
     * manager's lock.
     */
    private Vector<FollowModel> mFollowedList = new Vector<>();
    private HashMap<String, FollowModel> mFollowedMap = new HashMap<>();

    private final AppConfigurationProvider mAppConfigurationProvider;

    private final Handler mHandler;

    public FollowManager(AppConfigurationProvider appConfigurationProvider) {
        mAppConfigurationProvider = appConfigurationProvider;
        // Posting to the main looper means observer callbacks and listener notifications both run
        // on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        FollowObserver followObserver = new FollowObserver(mHandler);
        // Passing false means only changes to this exact URI are reported, not changes to its
        // descendants.
        ContextManager.getContext().getContentResolver().registerContentObserver(
                Uri.parse("bbcnews://following"), false, followObserver);

        // Load in another thread
        loadFollowingFromDb();
    }

    private synchronized void loadFollowingFromDb() {
        ExecutorManager.getExecutor().submit(mLoadFollowingTask);
    }

    /**
     * When an id appears more than once in the database rows, the map keeps the later model and
     * the first list element equal to the earlier model is removed from the copy. Example: rows A,
     * B, A2, where A2 has A's id, become B, A2.
     */
    private final PriorityRunnable mLoadFollowingTask = new PriorityRunnable() {
        @Override
        public void run() {
            try {
                synchronized (FollowManager.this) {
                    Vector<FollowModel> followedList = new Vector<>();
                    HashMap<String, FollowModel> followedMap = new HashMap<>();

                    DatabaseManager.get().getFollowed(followedList);

                    Vector<FollowModel> followedListClone = new Vector<>(followedList);
                    FollowModel ex;
                    for(FollowModel model: followedList) {
                        ex = followedMap.put(model.getId(), model);
                        if (ex != null) {
                            followedListClone.remove(ex);
                        }
                    }

                    boolean notify = false;
                    // Vector.equals compares element by element, so listeners are notified only if
                    // the loaded list differs in content or order.
                    if(!mFollowedList.equals(followedListClone)) {
                        notify = true;
                    }
                    mFollowedList = followedListClone;
                    mFollowedMap = followedMap;

                    if (notify) {
                        notifyChanged();
                    }
                }

            } catch (Exception e) {
                // On failure the in-memory list and map are left unchanged.
                BBCLog.e(TAG, "Error fetching followers from database", e);
            }
        }

        @Override
        public Priority getPriority() {
            return Priority.FOLLOWING;
        }
    };

    /**
     * Not synchronized. It returns a read-only view of the Vector current at the call, so later
     * in-place changes show through it, but a view taken before a reload still points at the old
     * list.
     */
    public List<FollowModel> getFollowed() {
        return Collections.unmodifiableList(mFollowedList);
    }

    public synchronized boolean follow(FollowModel collection) {
        return follow(POSITION_END_OF_LIST, collection);
    }

    /**
     * Returns false and changes nothing if the id is already followed. A non-negative position
     * must be no greater than the list size, or Vector.add throws.
     */
    public synchronized boolean follow(int position, FollowModel collection) {
        // Check that it is not already in the list
        if (!isFollowed(collection)) {

            // If we are appending then position in the list will be the size of the list,
            // otherwise position is just the position
            if (position < 0) {
                position = mFollowedList.size();
            }

            // checking if the list was empty before we added something(This needs to trigger
            // widget update)
            boolean listWasEmpty = mFollowedList.isEmpty();

            mFollowedList.add(position, collection);
            mFollowedMap.put(collection.getId(), collection);

            updateDb();

            if (listWasEmpty || mFollowedList.isEmpty()) {
                Intent widgetUpdateIntent =
                        CommonManager.get().getSyncEventIntents().updateAllWidgets(
                                ContextManager.getContext());
                ContextManager.getContext().startService(widgetUpdateIntent);
            }
            notifyChanged();

            return true;
        }

        return false;
    }

    /**
     * Removes already-followed entries from the caller's list in place, so that list must be
     * modifiable. Even with nothing left to add, a database write and a notification still happen.
     */
    public synchronized void follow(List<FollowModel> collections) {
        // Remove any of them that are already in the list
        int i = 0;
        while (i < collections.size()) {
            if (isFollowed(collections.get(i))) {
                collections.remove(i);
            } else {
                i++;
            }
        }
        boolean listWasEmpty = mFollowedList.isEmpty();

        mFollowedList.addAll(collections);
        for (i = 0; i < collections.size(); i++) {
            mFollowedMap.put(collections.get(i).getId(), collections.get(i));
        }

        updateDb();

        if (listWasEmpty || mFollowedList.isEmpty()) {
            Intent widgetUpdateIntent =
                    CommonManager.get().getSyncEventIntents().updateAllWidgets(
                            ContextManager.getContext());
            ContextManager.getContext().startService(widgetUpdateIntent);
        }
        notifyChanged();
    }

    public synchronized void unfollow(FollowModel collection) {
        if (collection != null) {
            String collectionUri = collection.getId();
            synchronized (this) {
                if (!isFollowed(collection)) {
                    return;
                }
                // indexOf uses FollowModel equality, while the map entry is removed by id.
                int pos = mFollowedList.indexOf(collection);
                if (pos != -1) {
                    mFollowedList.remove(pos);
                }
                mFollowedMap.remove(collectionUri);

                updateDb();
            }
            notifyChanged();
        }
    }

    /**
     * updateDb submits this same task instance every time, so each run writes whatever the list
     * holds when it runs.
     */
    private final PriorityRunnable mUpdateFollowingTask = new PriorityRunnable() {
        @Override
        public void run() {
            // Copies the list when the task runs, not when it is submitted. The pool runs several
            // of these at once, so copy and write hold one lock: the last write is the newest list.
            synchronized (this) {
                DatabaseManager.get().setFollowed(new ArrayList<>(mFollowedList));
            }
        }

        @Override
        public Priority getPriority() {
            return Priority.FOLLOWING;
        }
    };

    /**
     * Each mutation queues a separate write; writes are not merged.
     */
    private synchronized void updateDb() {
        ExecutorManager.getExecutor().submit(mUpdateFollowingTask);
    }

    private synchronized void notifyChanged() {
        // Runs later on the main thread and goes through the static set; null entries are skipped.
        Runnable notifyRunnable = () -> {
            for (FollowersChangedListener listener : mListeners) {
                if (listener != null) {
                    listener.onFollowersChanged();
                }
            }
        };

        mHandler.post(notifyRunnable);
    }

    public synchronized void registerListener(FollowersChangedListener listener) {
        mListeners.add(listener);
    }

    public synchronized void unregisterListener(FollowersChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * newPos is clamped to the last index. Example: with three items, reorder(0, 5) moves the
     * first item to index 2. oldPos is not checked, so it must be a valid index, and newPos must
     * not be negative.
     */
    public synchronized void reorder(int oldPos, int newPos) {
        // Check for out of bounds positions.
        if (newPos >= mFollowedList.size()) {
            newPos = mFollowedList.size() - 1;
        }

        if (mFollowedList.size() != 0) {
            FollowModel collection = mFollowedList.remove(oldPos);
            mFollowedList.add(newPos, collection);
            updateDb();
            notifyChanged();
        }
    }

    private boolean isFollowed(FollowModel model) {
        return mFollowedMap.containsKey(model.getId());
    }

    public boolean isFollowed(String uri) {
        return mFollowedMap.containsKey(uri);
    }

    public boolean canFollowMore() {
        final int maxTopicsFollowed = mAppConfigurationProvider.getMaxTopicsFollowed();
        // A value of -1 means no limit. Otherwise this is true only while the size is below max
        // minus one: with a max of 10 it is true for sizes 0 to 8 and false at 9.
        return maxTopicsFollowed == -1 || mFollowedList.size() < (maxTopicsFollowed - 1);
    }

    /**
     * Schedules a delayed reload of the followed items whenever the following content changes.
     */
    class FollowObserver extends ContentObserver {

        /**
         * Kept as one Runnable instance so that removeCallbacks can find and cancel the pending
         * reload.
         */
        private final Runnable pendingRefresh = this::reloadFollowing;

        public FollowObserver(Handler handler) {
            super(handler);
        }


        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            mHandler.removeCallbacks(pendingRefresh);
            // Each change restarts the 10,000 ms wait, so a burst of changes leads to one reload
            // ten seconds after the last change.
            mHandler.postDelayed(pendingRefresh, 10000);
        }


        void reloadFollowing() {
            loadFollowingFromDb();
        }

    }
}
