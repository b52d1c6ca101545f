package bbc.mobile.news.v3.common.provider;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Intents that start the app's background updates.
 */
public interface SyncEventIntents {

    /**
     * A service intent that refreshes every widget.
     */
    Intent updateAllWidgets(Context applicationContext);

    /**
     * Fetches the policy again; fired by a repeating alarm.
     */
    PendingIntent updatePolicy(Context applicationContext);

    /**
     * Fetches the layouts again; fired by a repeating alarm.
     */
    PendingIntent updateLayout(Context applicationContext);

    /**
     * Fetches the search topics again; fired by a repeating alarm.
     */
    PendingIntent updateSearch(Context applicationContext);
}
