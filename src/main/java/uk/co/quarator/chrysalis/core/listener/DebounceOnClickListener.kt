package uk.co.quarator.chrysalis.core.listener

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only if the previous one passed on is at least [intervalMillis] old, so a
 * double tap does not run the action twice.
 */
class DebounceOnClickListener(
    private val intervalMillis: Long = 500L,
    private val onClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            onClick.invoke(view)
        }
    }
}
