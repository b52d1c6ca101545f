/*
 * Turns a downward swipe on the gallery into progress of a MotionLayout transition.
 * onInterceptTouchEvent takes the gesture from the children only once the finger has moved far
 * enough down and the current PhotoView is unzoomed. onTouchEvent settles the transition on
 * release. The transition listener records progress and finishes the activity when the end state
 * is reached. findCurrentImage must be called, as GalleryPageCallback does on each page selection,
 * before any drag can be intercepted.
 */
package uk.co.quarator.chrysalis.gallery.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import androidx.constraintlayout.motion.widget.MotionLayout
import com.github.chrisbanes.photoview.PhotoView
import uk.co.quarator.chrysalis.gallery.R
import uk.co.quarator.chrysalis.gallery.util.TransitionListenerAdapter
import uk.co.quarator.rubik.common.findActivity

/**
 * [MotionLayout] that lets a downward drag on an unzoomed image drive the dismiss
 * transition and finishes the hosting activity when the transition reaches its end.
 */
class GalleryMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    companion object {
        const val SCALE_NORMAL = 1.0f
        const val PROGRESSION_HALF = 0.5f
        /**
         * Pixels of downward travel from the touch-down point that must be exceeded before a drag
         * starts.
         */
        const val TOUCH_SLOP = 100.0f
    }

    var isDragging = false
    var touchStartY = 0f
    /**
     * Updated only for transitions that start at R.id.start, and reset to zero when any transition
     * completes.
     */
    private var progress = 0f

    private var currentImage: PhotoView? = null

    init {
        addTransitionListener(TransitionListenerAdapter(onTransitionChange = { _, startId, _, progress ->
            if (startId == R.id.start) {
                this.progress = progress
            }
        }, onTransitionCompleted = { _, currentId ->
            progress = 0.0f
            isDragging = false

            if (currentId == R.id.end) {
                context.findActivity()?.finish()
            }
        }))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            ACTION_DOWN -> {
                touchStartY = ev.y
                isDragging = false
                // Forwarding the down event lets MotionLayout see the start of the gesture even
                // though the children keep receiving it, because this still returns false.
                onTouchEvent(ev)
            }
            ACTION_MOVE -> {
                if (isDragging && isImageAtNormalScale()) {
                    return true
                }

                // Example: down at y=200 and a move to y=310 gives 110, which is more than 100, so
                // dragging starts. Upward movement never counts.
                if (ev.y - touchStartY > TOUCH_SLOP) {
                    isDragging = true
                    return isImageAtNormalScale()
                }
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            ACTION_CANCEL, ACTION_UP -> {
                // Releasing or cancelling at 0.5 or more completes the dismissal. Anything less
                // springs back to the start.
                if (progress >= PROGRESSION_HALF) {
                    transitionToEnd()
                } else {
                    transitionToStart()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isImageAtNormalScale(): Boolean {
        // While currentImage is null this returns false, so no drag is intercepted.
        return currentImage?.scale == SCALE_NORMAL
    }

    fun findCurrentImage() {
        // Keeps the first view with this id found in the layout's hierarchy.
        currentImage = findViewById(R.id.fullscreen_image)
    }
}
