/*
 * Declares the operations for sending push notifications and user preferences to a wearable,
 * opening a URL on the device and checking whether wear is enabled.
 */
package bbc.mobile.news.v3.common.wear;

import android.content.Context;

import bbc.mobile.news.v3.common.push.PushNotification;

/**
 * A Wear communication manager.
 */
public interface WearCommunicationManager {

    void sendWearPushNotification(Context context, PushNotification pushNotification);

    void sendWearUserPreferences(Context context);

    void openContentOnDevice(String url);

    boolean isWearEnabled();
}
