/*
 * Wraps a ValueAnimator so a caller can play it backwards and be told once when that backward run
 * stops. reverse() swaps the interpolator, marks the request and reverses the animator; the end or
 * cancel callback then calls onReverseFinished and clears the mark. The constructor does not
 * register the wrapper, so the caller must add it as a listener on the same animator for any
 * callback to arrive.
 */
package bbc.mobile.news.v3.ui.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class ReversibleAnimatorWrapper implements Animator.AnimatorListener {

    private ReversibleAnimatorListener listener;

    private boolean ended;

    private boolean reverseRequested;

    private ValueAnimator animator;

    private long endTime;

    public ReversibleAnimatorWrapper(ValueAnimator animator, ReversibleAnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.ended = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ended = true;

        endTime = AnimationUtils.currentAnimationTimeMillis();

        // A forward run that ends without a pending request does not notify the listener.
        if (reverseRequested) {
            listener.onReverseFinished(animation);
        }

        reverseRequested = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled reversal is reported as finished too, so the listener hears once however the
        // backward run stops.
        if (reverseRequested) {
            listener.onReverseFinished(animation);
        }

        reverseRequested = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    void reverse() {
        swapInterpolator();
        reverseRequested = true;
        // If the animator is not running, ValueAnimator starts it from its end and plays
        // backwards.
        animator.reverse();
    }

    // Swaps decelerate and accelerate interpolators so the reversed animation keeps its feel
    private void swapInterpolator() {
        if (animator.getInterpolator() instanceof DecelerateInterpolator) {
            animator.setInterpolator(InterpolatorConstants.accelerateInterpolator);
        } else if (animator.getInterpolator() instanceof AccelerateInterpolator) {
            animator.setInterpolator(InterpolatorConstants.decelerateInterpolator);
        }
    }
}
