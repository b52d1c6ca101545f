/*
 * Builds property animators for the story screens: alpha fades, a reset of the toolbar back icon,
 * scaling about a pivot, and an up-then-bounce translation. Every method returns an animator
 * without starting it, so the caller decides when to start it or how to combine it. fadeAnimator,
 * quickFadeAnimator and scaleAnimator also attach a LayerEnablingAnimatorListener to the view.
 */
package bbc.mobile.news.v3.ui.newstream.story;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.anim.InterpolatorConstants;
import bbc.mobile.news.v3.ui.anim.LayerEnablingAnimatorListener;
import bbc.mobile.news.v3.ui.graphics.ChevronCrossDrawable;

public class StoryAnimationFactory {

    public static Animator fadeAnimator(View view, boolean isOpening) {
        // When opening, the view fades 0 to 1, and when closing, 1 to 0, over 300 ms.
        float fadeFrom = isOpening ? 0 : 1;
        float fadeTo = isOpening ? 1 : 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, fadeFrom, fadeTo)
                .setDuration(300);

        animator.addListener(new LayerEnablingAnimatorListener(view));
        animator.setInterpolator(InterpolatorConstants.FADE_INTERPOLATOR);
        return animator;
    }

    public static ObjectAnimator quickFadeAnimator(View view, boolean isOpening) {
        int fadeFrom = isOpening ? 0 : 1;
        int fadeTo = isOpening ? 1 : 0;
        // The start alpha is applied at once, so the view already shows it before the animator
        // runs.
        view.setAlpha(fadeFrom);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, fadeFrom, fadeTo)
                .setDuration(150);
        animator.addListener(new LayerEnablingAnimatorListener(view));
        animator.setInterpolator(InterpolatorConstants.FADE_INTERPOLATOR);
        return animator;
    }

    public static ObjectAnimator fadeToVisibility(View view, @TopFurnitureState.TopFurnitureVisibility int visibility) {
        // Starting from the current alpha lets an interrupted fade continue without a jump. For
        // example, alpha 0.4 with VISIBLE fades 0.4 to 1 over 150 ms, and any other visibility
        // fades to 0.
        float fadeFrom = view.getAlpha();
        float fadeTo = visibility == View.VISIBLE ? 1 : 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, fadeFrom, fadeTo)
                .setDuration(150);
        animator.setInterpolator(InterpolatorConstants.FADE_INTERPOLATOR);
        return animator;
    }

    public static ObjectAnimator backIconAnimator(Toolbar toolbar, boolean isOpening) {
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_toolbar_back);
        ChevronCrossDrawable backIcon = (ChevronCrossDrawable) menuItem.getIcon();
        // The icon animates from its current progress down to 0. When closing, the duration is 0,
        // so it snaps once started. The cast requires the menu icon to be a ChevronCrossDrawable.
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(backIcon, ChevronCrossDrawable.PROGRESS, backIcon.getProgress(), 0)
                .setDuration(isOpening ? 300 : 0);
        iconAnimator.setInterpolator(InterpolatorConstants.ICON_INTERPOLATOR);
        return iconAnimator;
    }

    public static ObjectAnimator scaleAnimator(View view, int pivotX, int pivotY, float scaleFrom, float scaleTo, long duration) {
        // The pivot is set before animating and stays on the view afterwards.
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleFrom, scaleTo);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleFrom, scaleTo);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addListener(new LayerEnablingAnimatorListener(view, true));
        return animator;
    }

    public static Animator bounceAnimator(View view, float bouncePx) {
        // Translations are negative to slide up, positive to slide down.
        final float translateUp = -bouncePx;
        final float translateDown = 0;

        // With bouncePx 20, the view rises from 0 to -20 in 100 ms, then bounces back to 0 in 400
        // ms.
        Animator bounceUp = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translateDown, translateUp);
        bounceUp.setInterpolator(new DecelerateInterpolator());
        bounceUp.setDuration(100);

        Animator bounceDown = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translateUp, translateDown);
        bounceDown.setInterpolator(new BounceInterpolator());
        bounceDown.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        // Chaining with before makes the two halves run one after the other, not together.
        animatorSet.play(bounceUp).before(bounceDown);
        return animatorSet;
    }
}
