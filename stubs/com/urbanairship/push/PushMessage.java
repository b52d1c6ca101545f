/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. A received
 * message: its payload bundle.
 */
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }
}
