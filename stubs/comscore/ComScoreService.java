package comscore;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the comScore analytics service that the echo library's comScore delegate reports
 * to. The real service can't be had here: this one takes each event (a map of labels), logs it
 * and keeps the most recent ones in memory.
 */
public final class ComScoreService {
    private static final String TAG = "ComScoreService";
    private static final int MAX_EVENTS = 500;

    private static final List<Map<String, String>> events = new ArrayList<>();

    private ComScoreService() {
    }

    public static synchronized void send(Map<String, String> event) {
        Log.i(TAG, String.valueOf(event));
        if (events.size() == MAX_EVENTS) {
            events.remove(0);
        }
        events.add(Collections.unmodifiableMap(event));
    }

    /**
     * The events received so far, oldest first.
     */
    public static synchronized List<Map<String, String>> getEvents() {
        return new ArrayList<>(events);
    }
}
