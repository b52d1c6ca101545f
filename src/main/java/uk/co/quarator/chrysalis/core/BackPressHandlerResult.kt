package uk.co.quarator.chrysalis.core

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * What a back-press handler did: whether it consumed the press, and whether its callback is done.
 */
data class BackPressHandlerResult(val isHandled: Boolean, val removeCallback: Boolean)

/**
 * Registers [handler] for back presses while this fragment is alive. A press the handler leaves
 * unhandled goes on to the next callback, as if this one were not there.
 */
fun Fragment.interceptBackButtonPress(handler: () -> BackPressHandlerResult): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val result = handler()
            if (result.removeCallback) remove()
            if (!result.isHandled) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = !result.removeCallback
            }
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    return callback
}
