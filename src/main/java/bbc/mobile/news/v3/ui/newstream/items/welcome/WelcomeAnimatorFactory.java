/*
 * Builds the welcome screen's exit animation as one AnimatorSet holding three ObjectAnimators that
 * all start together and are staggered only by their start delays. The circle's progress runs from
 * 1 to 0 over 200 ms with no delay. The dash drawable fills from 0 to 1 over 300 ms after 200 ms.
 * The mask widens from 0 to the layout's width over 200 ms after 500 ms. Because the mask's end
 * value is read from the layout's current width, the layout must already be measured when this is
 * called.
 */
package bbc.mobile.news.v3.ui.newstream.items.welcome;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import bbc.mobile.news.v3.ui.anim.LayerEnablingAnimatorListener;
import bbc.mobile.news.v3.ui.graphics.DashDrawable;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class WelcomeAnimatorFactory {
    static AnimatorSet buildAnimatorSet(CircleWrapLayout circleWrapLayout, ImageView exitDashView, MaskLayout contentContainerMask) {
        List<Animator> animators = new ArrayList<>();
        animators.add(createCircleAnimator(circleWrapLayout));
        animators.add(createDashAnimator(exitDashView));
        animators.add(createMaskAnimator(contentContainerMask));

        // order the animators by their start delay
        Collections.sort(animators, new Comparator<Animator>() {
            @Override
            public int compare(Animator lhs, Animator rhs) {
                // Casts the difference of the two delays to int, so 200 against 500 gives -300 and
                // the dash sorts before the mask.
                return (int) (lhs.getStartDelay() - rhs.getStartDelay());
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether starts every child at once, so the 0, 200 and 500 ms child delays make the
        // sequence, not the list order.
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    private static Animator createCircleAnimator(CircleWrapLayout circleWrapperLayout) {
        ObjectAnimator circleAnimator = ObjectAnimator.ofFloat(
                circleWrapperLayout,
                CircleWrapLayout.PROGRESS,
                1, 0);
        circleAnimator.setInterpolator(new AccelerateInterpolator());
        circleAnimator.setDuration(200);
        circleAnimator.addListener(new LayerEnablingAnimatorListener(circleWrapperLayout, true));
        return circleAnimator;
    }

    private static Animator createDashAnimator(ImageView dashView) {
        DashDrawable drawable = new DashDrawable();
        drawable.setDirection(3);
        // The new drawable is installed on the view first, so the drawable being animated is the
        // one the view shows.
        dashView.setImageDrawable(drawable);

        ObjectAnimator dashAnimator = ObjectAnimator.ofFloat(drawable, DashDrawable.PROGRESS_PROPERTY, 0, 1);
        dashAnimator.setStartDelay(200);
        dashAnimator.setDuration(300);
        dashAnimator.addListener(new LayerEnablingAnimatorListener(dashView, true));
        return dashAnimator;
    }

    private static Animator createMaskAnimator(MaskLayout contentMaskLayout) {
        ObjectAnimator maskAnimator = ObjectAnimator.ofInt(
                contentMaskLayout,
                MaskLayout.MASK_PROPERTY,
                0, contentMaskLayout.getWidth());
        maskAnimator.setDuration(200);
        maskAnimator.setStartDelay(500);
        return maskAnimator;
    }
}
