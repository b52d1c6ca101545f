/*
 * Draws a filled circle in the live colour at a size taken from a dimension resource, and fades
 * its own alpha between 1 and 0.3 back and forth without end. The animation starts when the view
 * is attached to a window and is cancelled on detach.
 */
package uk.co.quarator.rubik.hierarchicalcollection.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import uk.co.quarator.rubik.hierarchicalcollection.R

/**
 * The dot beside a live label, pulsing while it is on screen.
 */
class LivePulseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.rubik_live) }
    private val size = resources.getDimensionPixelSize(R.dimen.rubik_live_pulse_size)
    /**
     * Animates the view's own alpha, so the whole dot fades from 1 down to 0.3 over 800 ms and
     * back.
     */
    private val pulse = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.3f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    /**
     * Ignores the parent's measure specs: the view is always size by size pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(size, size)

    /**
     * Centred in whatever bounds the view ends up with, with a radius of half the measured size.
     */
    override fun onDraw(canvas: Canvas) = canvas.drawCircle(width / 2f, height / 2f, size / 2f, paint)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulse.start()
    }

    override fun onDetachedFromWindow() {
        // Without this the endlessly repeating animator would keep running after the view leaves
        // the window.
        pulse.cancel()
        super.onDetachedFromWindow()
    }
}
