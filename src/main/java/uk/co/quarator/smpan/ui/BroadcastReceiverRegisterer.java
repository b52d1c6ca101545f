/*
 * One-method contract that lets TelephonyManagement register receivers without a Context.
 */
package uk.co.quarator.smpan.ui;

import android.content.BroadcastReceiver;

public interface BroadcastReceiverRegisterer {

    void register(BroadcastReceiver receiver);
}
