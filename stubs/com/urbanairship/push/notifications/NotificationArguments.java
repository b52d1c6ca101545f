/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. What a
 * notification is built from: the message and the notification id.
 */
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {

    private final int notificationId;
    private final PushMessage message;

    public NotificationArguments(int notificationId, PushMessage message) {
        this.notificationId = notificationId;
        this.message = message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }
}
