/*
 * Holds at most capacity results keyed by a long time, and evicts the earliest inserted entry when
 * full. Every method synchronizes on the cache.
 */
package bbc.mobile.news.v3.util;

import java.util.LinkedHashMap;

public class BoundedResultsCache<T> {

    private LinkedHashMap<Long, T> entries;
    private int capacity;

    public BoundedResultsCache(int capacity) {
        entries = new LinkedHashMap<>(capacity);
        this.capacity = capacity;
    }

    public synchronized T getItem(long time) {
        return entries.get(time);
    }

    /**
     * LinkedHashMap keeps insertion order, so times[0] is the oldest key. With capacity 2 holding
     * 10 and 20, putting 30 removes and returns the value for 10. Re-putting 20 while full still
     * evicts 10.
     */
    public synchronized T putItem(long time, T response) {
        T removedResponse = null;
        Long[] times = entries.keySet().toArray(new Long[entries.keySet().size()]);

        if (times.length == capacity) {
            long removeTime = times[0];
            removedResponse = entries.remove(removeTime);
        }
        entries.put(time, response);

        return removedResponse;
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized void removeItem(long timeLong) {
        entries.remove(timeLong);
    }
}
