/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. Told when the
 * channel is updated (with no device it is never registered, so the id is null).
 */
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelUpdated(String channelId);
}
