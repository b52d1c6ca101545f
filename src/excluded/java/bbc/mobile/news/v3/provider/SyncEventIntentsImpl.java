package bbc.mobile.news.v3.provider;

import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.v3.common.provider.SyncEventIntents;

public class SyncEventIntentsImpl implements SyncEventIntents {

    @Override
    public Intent updateAllWidgets(Context applicationContext) {
        // Explicit intent for SyncEventService. The caller must start the service with it.
        return new Intent(applicationContext, SyncEventService.class)
                .setAction(SyncEventService.WIDGET_UPDATE_ACTION);
    }
}
