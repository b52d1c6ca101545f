package uk.co.quarator.chrysalis.core.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.annotation.BoolRes

/**
 * Locks the activity to portrait when the given bool resource is true for the current
 * configuration (e.g. phones), and leaves the orientation free otherwise.
 */
@SuppressLint("SourceLockedOrientationActivity")
fun Activity.lockScreenToPortraitBasedOnResourceFlag(@BoolRes portraitLocked: Int) {
    if (resources.getBoolean(portraitLocked)) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

@JvmName("lockActivityToPortraitBasedOnResourceFlag")
fun lockScreenToPortraitBasedOnResourceFlag(activity: Activity, @BoolRes portraitLocked: Int) =
    activity.lockScreenToPortraitBasedOnResourceFlag(portraitLocked)
