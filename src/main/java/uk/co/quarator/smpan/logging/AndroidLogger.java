/*
 * Writes each message to Android's debug log under the tag "SMP", building its text only at the
 * moment it is written.
 */
package uk.co.quarator.smpan.logging;

import android.util.Log;

public final class AndroidLogger implements Logger {

    @Override
    public void log(LogMessage message) {
        Log.d("SMP", message.createLogMessage());
    }
}
