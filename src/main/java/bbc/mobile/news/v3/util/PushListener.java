/*
 * Builds the pending intent that a push notification opens when tapped, and forwards pushes to the
 * wear communication manager.
 */
package bbc.mobile.news.v3.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.PushManagerInterface;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;

public class PushListener implements PushManagerInterface.CreatePushIntentListener {

    private final Context context;

    public PushListener(Context context) {
        this.context = context;
    }

    @Override
    public PendingIntent createIntent(PushNotification pushNotification) {
        Intent deeplinkingIntent = DeepLinkingActivity.createIntentForPush(context, pushNotification);

        // The top-level activity is placed beneath the deep-link activity, so Back from the pushed
        // content returns to it instead of leaving the app.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
                                                            .addNextIntent(TopLevelActivity.createIntent(context))
                                                            .addNextIntent(deeplinkingIntent);

        // The push id is the request code, so pushes with different ids get separate pending
        // intents; FLAG_UPDATE_CURRENT makes a repeated id reuse the existing one with the new
        // extras.
        return taskStackBuilder.getPendingIntent(pushNotification.getPushId(),
                                  PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void sendWearPushNotification(Context context, PushNotification pushNotification) {
        CommonManager.get().getWearCommunicationManager().sendWearPushNotification(context, pushNotification);

    }
}
