package uk.co.quarator.mediaselector.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen encoding of a media item with its connections in failover order. The current
 * connection is the first until the player fails over to the next one.
 */
public class BBCMediaItem {

    public interface ConnectionCallback {
        void onConnection(BBCMediaItemConnection connection);

        void onNoConnection();
    }

    private final List<BBCMediaItemConnection> connections;
    private int current;

    public BBCMediaItem(List<BBCMediaItemConnection> connections) {
        this.connections = new ArrayList<>(connections);
    }

    public synchronized void currentConnection(ConnectionCallback callback) {
        report(callback);
    }

    public synchronized void nextFailoverConnection(ConnectionCallback callback) {
        if (current < connections.size()) {
            current++;
        }
        report(callback);
    }

    private void report(ConnectionCallback callback) {
        if (current < connections.size()) {
            callback.onConnection(connections.get(current));
        } else {
            callback.onNoConnection();
        }
    }
}
