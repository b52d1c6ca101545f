/*
 * Static builders for the short property animations used by the story view: alpha fades, a toolbar
 * chevron reset, a pivoted scale and a two-step bounce. Each method returns an animator that has
 * not been started, with its duration and interpolator already set, and leaves starting or
 * combining it to the caller. Several of them attach a LayerEnablingAnimatorListener to the
 * animated view. alphaAnimator and scaleAnimator also change the view before returning, setting
 * its starting alpha or its pivot.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.anim.InterpolatorConstants;
import bbc.mobile.news.v3.ui.anim.LayerEnablingAnimatorListener;
import bbc.mobile.news.v3.ui.graphics.ChevronCrossDrawable;

public class StoryAnimationFactory {
  public static Animator fadeAnimator(View view, boolean reverse) {
    // With reverse false this fades out from 1 to 0, and with reverse true it fades in from 0 to
    // 1, over 300ms.
    final float from = reverse ? 0.0f : 1.0f;
    final float to = reverse ? 1.0f : 0.0f;
    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);

    fadeAnim.setDuration(300);

    fadeAnim.addListener(new LayerEnablingAnimatorListener(view));
    fadeAnim.setInterpolator(InterpolatorConstants.linearInterpolator);
    return fadeAnim;
  }

  public static ObjectAnimator alphaAnimator(View view, boolean reverse) {
    // This is the opposite sense to fadeAnimator: reverse false fades in from 0 to 1 over 150ms.
    // The view's alpha is set to the start value at once, before the animator runs.
    final int start = reverse ? 1 : 0;
    final int end = reverse ? 0 : 1;
    view.setAlpha(start);

    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, start, end);

    alphaAnimator.setDuration(150).addListener(new LayerEnablingAnimatorListener(view));

    alphaAnimator.setInterpolator(InterpolatorConstants.linearInterpolator);
    return alphaAnimator;
  }

  public static ObjectAnimator visibilityFade(View view, @TopFurnitureState.TopFurnitureVisibility int visibility) {
    // Starts from the view's current alpha, so an interrupted fade carries on from where it
    // stopped; any visibility other than VISIBLE fades to 0.
    float start = view.getAlpha();
    float end = visibility == View.VISIBLE ? 1.0f : 0.0f;

    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, start, end).setDuration(150);
    alphaAnimator.setInterpolator(InterpolatorConstants.linearInterpolator);
    return alphaAnimator;
  }

  public static ObjectAnimator animateBackChevron(Toolbar toolbar, boolean forward) {
    // The back menu item's icon must be a ChevronCrossDrawable, or the cast fails.
    ChevronCrossDrawable backDrawable = (ChevronCrossDrawable) toolbar.getMenu().findItem(R.id.action_toolbar_back).getIcon();

    float from = backDrawable.getProgress();
    // The target is 0 whatever forward is; forward only chooses between a 300ms animation and an
    // immediate jump.
    float to = 0;

    ObjectAnimator animator = ObjectAnimator.ofFloat(backDrawable, ChevronCrossDrawable.PROGRESS_PROPERTY, from, to);

    animator.setDuration(forward ? 300 : 0);
    animator.setInterpolator(InterpolatorConstants.decelerateInterpolator);

    return animator;
  }

  public static ObjectAnimator scaleAnimator(View view, int pivotX, int pivotY, float startScale, float endScale, long duration) {
    // The pivot is set on the view immediately and stays in place after the animation ends.
    view.setPivotX(pivotX);
    view.setPivotY(pivotY);

    PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, endScale);
    PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, endScale);
    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY);
    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    objectAnimator.setDuration(duration);
    objectAnimator.addListener(new LayerEnablingAnimatorListener(view, true));
    return objectAnimator;
  }

  public static Animator bounceAnimator(View view, float height) {
    // Moves the view up by height pixels through a negative Y translation; for example a height of
    // 20 animates from 0 to -20 in 100ms, then back to 0 with a bounce over 400ms.
    float translationHeight = 0f - height;

    Animator bounceUp = ObjectAnimator
            .ofFloat(view, View.TRANSLATION_Y, 0f, translationHeight);
    bounceUp.setInterpolator(new DecelerateInterpolator());
    bounceUp.setDuration(100);

    Animator bounceDown = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationHeight, 0f);
    bounceDown.setInterpolator(new BounceInterpolator());
    bounceDown.setDuration(400);

    AnimatorSet set = new AnimatorSet();
    // The down phase starts only after the up phase ends, so the whole bounce takes 500ms.
    set.play(bounceUp).before(bounceDown);

    return set;
  }
}
