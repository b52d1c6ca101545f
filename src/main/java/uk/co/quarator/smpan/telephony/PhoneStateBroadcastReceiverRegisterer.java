/*
 * Registers each given receiver for the phone-state-changed broadcast.
 */
package uk.co.quarator.smpan.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import uk.co.quarator.smpan.ui.BroadcastReceiverRegisterer;

/**
 * Registers receivers for phone call state changes with the application context.
 */
public final class PhoneStateBroadcastReceiverRegisterer implements BroadcastReceiverRegisterer {

    private final Context context;

    public PhoneStateBroadcastReceiverRegisterer(Context context) {
        // Keeps the application context instead of the one passed in, so a short-lived context
        // such as an activity is not held here.
        this.context = context.getApplicationContext();
    }

    @Override
    public void register(BroadcastReceiver receiver) {
        // A fresh filter is built for each call, matching only that one action.
        context.registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }
}
