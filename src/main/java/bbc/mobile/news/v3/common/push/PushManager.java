/*
 * Implements the push manager contract as one shared instance that offers no push behaviour. It
 * reports that the device cannot support push and never treats an intent as a push intent. It
 * returns null wherever a notification or PendingIntent is asked for, and ignores every
 * registration, listener, lifecycle and display call.
 */
package bbc.mobile.news.v3.common.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import bbc.mobile.news.v3.common.managers.PushManagerInterface;

public class PushManager implements PushManagerInterface {

    @Override
    public boolean canDeviceSupportPush(Context context) {
        return false;
    }

    // We use the initialize on demand holder pattern for initializing the singleton
    private static class InstanceHolder {
        /**
         * Created the first time InstanceHolder is touched, which only get() does. The JVM runs
         * class initialisation once under its own locking, so concurrent first calls still see a
         * single instance.
         */
        static final PushManager instance = new PushManager();
    }

    public static PushManager get() {
        return PushManager.InstanceHolder.instance;
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public boolean isPushIntent(Intent intent) {
        // Returns false for any intent, including null, because the argument is never read.
        return false;
    }

    @Override
    public PushNotification getNotificationExtra(Intent intent) {
        // Returns null for every intent, so callers must handle a missing notification.
        return null;
    }

    @Override
    public void removeNotificationExtra(Intent intent) {

    }

    @Override
    public void registerRegistrationListener(OnRegistrationNotificationListener onRegistrationNotificationListener) {

    }

    @Override
    public void unregisterRegistrationListener(OnRegistrationNotificationListener onRegistrationNotificationListener) {

    }

    @Override
    public void possiblyAskUserToRegister(FragmentActivity fragmentActivity) {

    }

    @Override
    public void trackPushOpened(PushNotification notification) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public PendingIntent createPushIntent(PushNotification notification) {
        return null;
    }

    @Override
    public void setCreatePushListener(CreatePushIntentListener createPushIntentListener) {

    }

    @Override
    public void showPushNotification(Context appContext, Bundle payload) {

    }

    @Override
    public boolean isRegisteredFinalState() {
        return false;
    }
}
