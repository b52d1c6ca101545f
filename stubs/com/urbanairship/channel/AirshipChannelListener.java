/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. Told when the
 * channel is registered: with no device that never happens, so it declares no callback of its own.
 */
package com.urbanairship.channel;

public interface AirshipChannelListener {
}
