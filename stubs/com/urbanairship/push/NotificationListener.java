/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. Told of the
 * notifications that arrive: with no device none do, so it declares no callback of its own.
 */
package com.urbanairship.push;

public interface NotificationListener {
}
