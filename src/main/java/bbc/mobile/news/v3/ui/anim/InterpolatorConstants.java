/*
 * Shares interpolator instances across animations. With factor 2, AccelerateInterpolator maps time
 * t to t^4 and DecelerateInterpolator maps it to 1-(1-t)^4, so at t = 0.5 they give 0.0625 and
 * 0.9375; the linear one returns t unchanged.
 */
package bbc.mobile.news.v3.ui.anim;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class InterpolatorConstants {

    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator(2);
    public static final TimeInterpolator accelerateInterpolator = new AccelerateInterpolator(2);
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();

}
