/*
 * All the work happens in the constructor. It hands the registerer one anonymous receiver, which
 * reads the call state from each broadcast and commands a pause on ringing or off-hook.
 */
package uk.co.quarator.smpan.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.ui.BroadcastReceiverRegisterer;

/**
 * Pauses playback when a call rings or is answered.
 */
public final class TelephonyManagement {

    public TelephonyManagement(final SMPCommandable smp, BroadcastReceiverRegisterer registerer) {
        registerer.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // The constant comes first in each equals, so a missing extra, which gives null,
                // matches neither. Idle matches neither either, so nothing resumes playback when a
                // call ends.
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                    smp.pause();
                }
            }
        });
    }
}
