package bbc.mobile.news.wear;

import android.content.Context;

import bbc.mobile.news.v3.common.navigation.Navigator;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.common.wear.WearCommunicationManager;

/**
 * Stand-in for the watch module (a paired wearable is a device this build has none of): no watch
 * is ever connected, so nothing is sent and wear reads as disabled.
 */
public class WearCommunicationManagerImpl implements WearCommunicationManager {

    private final Navigator navigator;

    public WearCommunicationManagerImpl(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void sendWearPushNotification(Context context, PushNotification pushNotification) {
    }

    @Override
    public void sendWearUserPreferences(Context context) {
    }

    /**
     * A watch would ask the phone to open an item; here there is no watch to ask.
     */
    @Override
    public void openContentOnDevice(String url) {
    }

    @Override
    public boolean isWearEnabled() {
        return false;
    }
}
