package uk.co.quarator.chrysalis.colca.check.android

import android.os.Looper
import timber.log.Timber

/**
 * Logs, with the caller's stack, a blocking read made on the main thread; the read still goes ahead.
 */
class LogIfOnMainThreadCheck {

    fun check() {
        if (Looper.getMainLooper()?.thread == Thread.currentThread()) {
            Timber.e(IllegalStateException("Attempt to run network call on main thread"))
        }
    }
}
