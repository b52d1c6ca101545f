/*
 * Cross-fades two image views over 500 ms: the receiver fades in from transparent while the other
 * fades out, then the other is hidden and the callback runs.
 */
package uk.co.quarator.cubit.view.videoPackage.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

fun ImageView.crossfadeWith(other: ImageView, onFinish: () -> Unit = {}) {

    this.alpha = 0f
    this.visibility = View.VISIBLE
    this.animate().alpha(1f).duration = 500
    // Clearing the listener stops a hide-on-end listener left from an earlier crossfade on this
    // view from hiding it again.
    this.animate().setListener(null)

    other.animate().alpha(0f).duration = 500
    other.animate().setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            other.visibility = View.GONE
            onFinish()
        }
    })
}
