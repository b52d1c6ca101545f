/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. The device's
 * channel: registration never completes, so it has no id; the tags the app sets are kept on the
 * device. As the SDK does once the channel is updated, each change stored (the tags here, the
 * notification setting in PushManager) is reported to its listeners as an update, still with no id.
 */
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {

    private final Set<String> tags = new HashSet<>();
    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    public String getId() {
        return null;
    }

    public void addChannelListener(AirshipChannelListener listener) {
        listeners.add(listener);
    }

    /** Sends the channel's changes: the listeners are told it was updated. */
    public void updateRegistration() {
        for (AirshipChannelListener listener : listeners) {
            listener.onChannelUpdated(getId());
        }
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public void setTags(Set<String> tags) {
        synchronized (this) {
            this.tags.clear();
            this.tags.addAll(tags);
        }
        updateRegistration();
    }

    public TagEditor editTags() {
        return new TagEditor();
    }

    /** Changes to the tags, made on apply(). */
    public class TagEditor {
        private boolean clear;

        public TagEditor clear() {
            clear = true;
            return this;
        }

        public void apply() {
            if (clear) {
                setTags(new HashSet<>());
            }
        }
    }
}
