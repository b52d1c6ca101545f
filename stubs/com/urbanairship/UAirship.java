/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served): only the members the push code
 * calls. Push needs a device and Airship's servers, so there is none: take-off completes and the
 * ready callback runs, but channel registration never completes (no channel id, no push token) and
 * no message ever arrives; each change the app stores (notification setting, tags) is reported as a
 * channel update, as the SDK reports its channel updated.
 */
package com.urbanairship;

import android.app.Application;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {

    public static final int AMAZON_PLATFORM = 1;
    public static final int ANDROID_PLATFORM = 2;

    private static UAirship shared;

    private final AirshipChannel channel = new AirshipChannel();
    private final PushManager pushManager = new PushManager(channel);
    private final PrivacyManager privacyManager = new PrivacyManager();

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private UAirship(AirshipConfigOptions options) {
        if (options.analyticsEnabled) {
            privacyManager.enable(PrivacyManager.Feature.ANALYTICS);
        }
    }

    /** Takes off once; later calls only run their callback. */
    public static synchronized void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback callback) {
        if (shared == null) {
            shared = new UAirship(options);
        }
        callback.onAirshipReady(shared);
    }

    public static synchronized UAirship shared() {
        if (shared == null) {
            throw new IllegalStateException("takeOff must be called before shared()");
        }
        return shared;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public int getPlatformType() {
        return ANDROID_PLATFORM;
    }
}
