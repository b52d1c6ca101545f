/*
 * Contract for push notifications. It covers registration and its listeners, starting and
 * stopping, and recognising, reading and clearing push extras on Intents. It also covers building
 * PendingIntents, tracking opens and showing notifications from a Bundle.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import bbc.mobile.news.v3.common.push.PushNotification;

public interface PushManagerInterface {

    /**
     * The listener set here supplies the PendingIntent for a notification and can forward it to a
     * wearable.
     */
    void setCreatePushListener(CreatePushIntentListener listener);

    boolean isRegisteredFinalState();

    void register();

    void unregister();

    /**
     * Takes a FragmentActivity, so any prompt to the user is tied to that activity.
     */
    void possiblyAskUserToRegister(FragmentActivity appActivity);

    boolean isPushIntent(Intent intent);

    PushNotification getNotificationExtra(Intent intent);

    /**
     * Pairs with isPushIntent and getNotificationExtra, which read the push data that this method
     * clears from the same Intent.
     */
    void removeNotificationExtra(Intent intent);

    boolean canDeviceSupportPush(Context activity);

    void start();

    void stop();

    PendingIntent createPushIntent(PushNotification notification);

    void trackPushOpened(PushNotification notification);

    void registerRegistrationListener(OnRegistrationNotificationListener listener);

    void unregisterRegistrationListener(OnRegistrationNotificationListener listener);

    void showPushNotification(Context context, Bundle data);

    interface OnPushNotificationListener {
        void onPushNotification(PushNotification notification);
    }

    /**
     * Registered and unregistered through the manager's two listener methods; receives success or
     * failure of registration.
     */
    interface OnRegistrationNotificationListener {
        void onSuccess();
        void onFailed();
    }

    interface CreatePushIntentListener {
        PendingIntent createIntent(PushNotification notification);

        void sendWearPushNotification(Context context, PushNotification notification);
    }

}
