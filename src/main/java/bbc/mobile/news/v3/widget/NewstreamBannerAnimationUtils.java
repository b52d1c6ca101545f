/*
 * Animation helpers for the newstream banner: a one-second cross-fade between two views and a slow
 * zoom.
 */
package bbc.mobile.news.v3.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

final class NewstreamBannerAnimationUtils {

    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(0.5F);

    static Animator crossFade(View visibleView, View hiddenView) {
        // The returned set is not started, so the caller has to call start(). Both fades run
        // together for 1000 ms, one view going from opaque to clear while the other goes from
        // clear to opaque.
        final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(visibleView, View.ALPHA, 1f, 0f);
        final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(hiddenView, View.ALPHA, 0f, 1f);
        final AnimatorSet crossFadeAnimatorSet = new AnimatorSet();
        crossFadeAnimatorSet.setDuration(1000);
        crossFadeAnimatorSet.playTogether(fadeInAnimator, fadeOutAnimator);
        return crossFadeAnimatorSet;
    }

    /**
     * Scales the view to 1.2 on both axes over 5000 ms, slowing toward the end. A
     * ViewPropertyAnimator starts on its own, with no start() call needed.
     */
    static ViewPropertyAnimator scaleUp(View view) {
        return view.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(5000)
                .setInterpolator(DECELERATE_INTERPOLATOR);
    }
}
