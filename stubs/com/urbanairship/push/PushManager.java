/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. The user's
 * notification setting and the handlers the app sets; with no device there is no push token. A
 * change of the setting updates the channel.
 */
package com.urbanairship.push;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.notifications.AirshipNotificationProvider;

public class PushManager {

    private final AirshipChannel channel;
    private volatile boolean userNotificationsEnabled;
    private NotificationListener notificationListener;
    private AirshipNotificationProvider notificationProvider;

    public PushManager(AirshipChannel channel) {
        this.channel = channel;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
        channel.updateRegistration();
    }

    public String getPushToken() {
        return null;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public AirshipNotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setNotificationProvider(AirshipNotificationProvider provider) {
        notificationProvider = provider;
    }
}
