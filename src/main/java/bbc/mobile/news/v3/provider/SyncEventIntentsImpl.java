/*
 * Builds the intents that route widget, policy, layout and search update actions to
 * SyncEventService. updateAllWidgets returns a plain Intent for the caller to start. The other
 * three wrap theirs in a service PendingIntent with request code 0 and FLAG_UPDATE_CURRENT. A
 * repeat call for the same action reuses the existing matching PendingIntent instead of creating
 * another.
 */
package bbc.mobile.news.v3.provider;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.v3.common.provider.SyncEventIntents;

public class SyncEventIntentsImpl implements SyncEventIntents {

    @Override
    public Intent updateAllWidgets(Context applicationContext) {
        return new Intent(applicationContext, SyncEventService.class)
                .setAction(SyncEventService.WIDGET_UPDATE_ACTION);
    }

    @Override
    public PendingIntent updatePolicy(Context applicationContext) {
        return createUpdatePendingIntent(applicationContext, SyncEventService.POLICY_UPDATE_ACTION);
    }

    @Override
    public PendingIntent updateLayout(Context applicationContext) {
        return createUpdatePendingIntent(applicationContext, SyncEventService.LAYOUT_UPDATE_ACTION);
    }

    @Override
    public PendingIntent updateSearch(Context applicationContext) {
        return createUpdatePendingIntent(applicationContext, SyncEventService.SEARCH_UPDATE_ACTION);
    }

    /**
     * The actions differ, so the three alarms keep apart PendingIntents with the same request code.
     */
    private static PendingIntent createUpdatePendingIntent(Context applicationContext, String action) {
        Intent intent = new Intent(applicationContext, SyncEventService.class).setAction(action);
        // FLAG_UPDATE_CURRENT keeps an existing match for this action and replaces its extras with
        // those of the new intent.
        return PendingIntent.getService(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
