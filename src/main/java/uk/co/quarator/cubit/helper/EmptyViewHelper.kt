/*
 * Coordinates a placeholder, content and error view around a load. setViews hides the placeholder
 * and content and schedules the placeholder to fade in after 200 ms. loadComplete or loadError
 * then cancels that pending fade and reveals the result, crossfading if the placeholder is already
 * showing and swapping instantly otherwise. Once the work posted by loadComplete has run, later
 * setViews and loadComplete calls do nothing, while loadError ignores that flag. As a
 * LifecycleObserver it drops the pending fade-in on pause.
 */
package uk.co.quarator.cubit.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.view.View
import androidx.annotation.UiThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class EmptyViewHelper : LifecycleObserver {
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * helper.
     */
    private val handler = Handler()
    private var isComplete: Boolean = false

    /**
     * Replace the placeholderView with contentView, once only
     */
    fun loadComplete(placeholderView: View, contentView: View) {
        if (isComplete) {
            return
        }
        cancelPending()
        contentView.post {
            if (placeholderView.visibility == View.VISIBLE) {
                contentView.fadeIn()
                placeholderView.fadeOut()
            } else {
                placeholderView.swapVisibility(contentView)
            }
            isComplete = true
        }
    }

    /**
     * Replace the placeholderView with errorView
     */
    fun loadError(placeholderView: View, errorView: View) {
        cancelPending()
        errorView.post {
            if (placeholderView.visibility == View.VISIBLE) {
                errorView.fadeIn()
                placeholderView.fadeOut()
            } else {
                placeholderView.swapVisibility(errorView)
            }
        }
    }

    /**
     * After a delay display the placeholder
     */
    fun setViews(placeholderView: View, contentView: View) {
        if (isComplete) {
            return
        }
        handler.postDelayed({
            placeholderView.fadeIn()
        }, 200)
        // Both views become INVISIBLE at once, so during the first 200 ms neither is seen but
        // their layout space is kept.
        placeholderView.invisible()
        contentView.invisible()
    }

    private fun cancelPending() {
        handler.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = cancelPending()


    //region Animation helpers
    @UiThread
    private fun View.fadeIn() {
        // Starting from alpha 0 makes the view animate up from fully transparent even if it was
        // opaque before.
        alpha = 0f
        visible()
        animate().alpha(1f).setDuration(200).setListener(null)
    }

    @UiThread
    private fun View.fadeOut() {
        animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        gone()
                    }
                })
    }

    @UiThread
    private fun View.swapVisibility(v: View) {
        visibility = View.GONE
        v.visibility = View.VISIBLE
    }

    private fun View.gone() {
        visibility = View.GONE
    }

    private fun View.invisible() {
        visibility = View.INVISIBLE
    }

    private fun View.visible() {
        visibility = View.VISIBLE
    }
    //endregion
}
