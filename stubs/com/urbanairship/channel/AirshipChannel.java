/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. The device's
 * channel: registration never completes, so it has no id and tells its listeners nothing; the tags
 * the app sets are kept on the device.
 */
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public class AirshipChannel {

    private final Set<String> tags = new HashSet<>();

    public String getId() {
        return null;
    }

    public void addChannelListener(AirshipChannelListener listener) {
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public synchronized void setTags(Set<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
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
