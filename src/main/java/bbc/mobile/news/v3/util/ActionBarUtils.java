/*
 * Slides a bar view up out of sight and back down, fades views, finds a toolbar's title view and
 * reads the status bar and action bar heights. slideOut and slideIn coordinate through two tags on
 * the view, tag_animating_in and tag_animating_out. Each animation sets its tag when it starts and
 * clears it when it ends or is cancelled. Each method checks the tags, so a repeated call doesn't
 * restart a slide that is already running. slideIn may start while a slide out is running,
 * reversing it, but slideOut refuses to start during a slide in.
 */
package bbc.mobile.news.v3.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

public class ActionBarUtils {

    public static void slideOut(final View abView) {
        // Only a visible view that isn't already sliding either way is hidden. A tag that was
        // never set counts as not animating.
        if (abView.getVisibility() == View.VISIBLE
                && (abView.getTag(R.id.tag_animating_in) == null || abView.getTag(R.id.tag_animating_in) == Boolean.FALSE)
                && (abView.getTag(R.id.tag_animating_out) == null || abView.getTag(R.id.tag_animating_out) == Boolean.FALSE)) {
            // Moves the view up by its own height over 200 ms, so a 56 px bar ends 56 px above
            // where it sat, just out of its slot.
            abView.animate()
                    .translationY(-abView.getHeight())
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            abView.setTag(R.id.tag_animating_out, true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            animation.removeListener(this);
                            // A cancelled slide leaves the view visible and partly moved. Only the
                            // flag is cleared, so a later slideIn or slideOut isn't blocked.
                            abView.setTag(R.id.tag_animating_out, false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animation.removeListener(this);
                            // The view becomes GONE only after the slide finishes, so it stays
                            // drawn while moving. slideIn treats GONE as hidden.
                            abView.setVisibility(View.GONE);
                            abView.setTag(R.id.tag_animating_out, false);
                        }
                    }).setDuration(200);
        }
    }

    public static void slideInDefault(View abView) {
        // Uses the same 200 ms duration as slideOut.
        slideIn(abView, 200);
    }

    public static void slideIn(final View abView, int duration) {
        // Runs when the view is gone, or is still sliding out, in which case it slides back from
        // its current offset. It doesn't run if a slide in is already running.
        if ((abView.getVisibility() == View.GONE || (abView.getTag(R.id.tag_animating_out) != null && abView.getTag(R.id.tag_animating_out) == Boolean.TRUE))
                && (abView.getTag(R.id.tag_animating_in) == null || abView.getTag(R.id.tag_animating_in) == Boolean.FALSE)) {
            abView.animate()
                    .translationY(0)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The view is made visible at the start, because a finished slide out
                            // left it GONE with translationY at minus its height.
                            abView.setVisibility(View.VISIBLE);
                            abView.setTag(R.id.tag_animating_in, true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            animation.removeListener(this);
                            abView.setTag(R.id.tag_animating_in, false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animation.removeListener(this);
                            abView.setTag(R.id.tag_animating_in, false);
                        }
                    }).setDuration(duration);
        }
    }

    /**
     * The title view of the first toolbar found below root, depth first: the toolbar's text view
     * showing its title, or the toolbar itself while it shows none. Null without a toolbar.
     */
    public static View findTitleView(View root) {
        if (root instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) root;
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                // The title child is recognised by its text equalling the toolbar's title.
                // TextUtils.equals also counts two nulls as equal.
                if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), toolbar.getTitle())) {
                    return child;
                }
            }
            // With no matching child, the toolbar itself is returned, so finding any toolbar ends
            // the search.
            return toolbar;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth first: the first child subtree that yields a view wins, and
                // later siblings are not searched.
                View found = findTitleView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static int getStatusBarHeight(Resources resources) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it isn't
        // defined, and the result stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static float getActionBarHeight(Context context) {

        // Resolves the theme's actionBarSize attribute, which gives 0 when the theme doesn't
        // define it. The TypedArray is recycled because such arrays are pooled.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        float actionBarHeight = styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        return actionBarHeight;
    }

    public static void fadeIn(final View view) {

        // Skipped when alpha is already 1. The animation's alpha multiplies with the view's own
        // alpha, so alpha is raised to 1 at the start. Without that, a view at alpha 0 would stay
        // invisible throughout the fade.
        if (view.getAlpha() != 1.0f) {
            AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);
            fadeAnimation.setDuration(500);
            view.startAnimation(fadeAnimation);

            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setAlpha(1);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public static void fadeOut(final View view) {

        // Skipped when alpha is already 0. Alpha is set to 0 only when the 500 ms fade ends, so
        // the view fades from full opacity and then stays hidden instead of snapping back once the
        // animation is removed.
        if (view.getAlpha() != 0.0f) {
            AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0);
            fadeAnimation.setDuration(500);
            view.startAnimation(fadeAnimation);

            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setAlpha(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

}
