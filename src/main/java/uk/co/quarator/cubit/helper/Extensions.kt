/*
 * Unwraps ContextWrapper layers through baseContext until an Activity is found, or returns null.
 */
package uk.co.quarator.cubit.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

tailrec fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
