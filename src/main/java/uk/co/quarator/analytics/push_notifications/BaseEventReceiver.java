/*
 * Turns push broadcasts into two subclass callbacks. onReceive matches the intent action, decodes
 * the payload with PushEventSender.extractPayload, and calls onPushOpened or onPushReceived; any
 * other action is ignored.
 */
package uk.co.quarator.analytics.push_notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseEventReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant keeps a null action from throwing, so such an intent
        // simply matches neither branch.
        if ("uk.co.quarator.news.push.PUSH_OPENED".equals(intent.getAction())) {
            onPushOpened(context, PushEventSender.extractPayload(intent));
        } else if ("uk.co.quarator.news.push.PUSH_RECEIVED".equals(intent.getAction())) {
            onPushReceived(context, PushEventSender.extractPayload(intent));
        }
    }

    public abstract void onPushOpened(Context context, PushProvider.ProviderNotification notification);

    public abstract void onPushReceived(Context context, PushProvider.ProviderNotification notification);
}
