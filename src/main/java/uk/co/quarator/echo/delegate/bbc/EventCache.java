package uk.co.quarator.echo.delegate.bbc;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Events held back in the offline cache mode, in the order they happened, until the cache is
 * flushed or cleared. It lives as long as the client.
 */
public class EventCache {
    private final List<HashMap<String, String>> events = new ArrayList<>();

    public EventCache(Context context) {
    }

    public synchronized void add(HashMap<String, String> event) {
        events.add(event);
    }

    /**
     * The cached events, oldest first; the cache is empty afterwards.
     */
    public synchronized List<HashMap<String, String>> takeAll() {
        List<HashMap<String, String>> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    public synchronized void clear() {
        events.clear();
    }
}
