/*
 * Ignores the animation's own progress and derives it from the animation clock instead:
 * milliseconds modulo 3000, divided by 3000. Every animation using it repeats in step every three
 * seconds; at 7500 ms the value is 1500/3000 = 0.5.
 */
package bbc.mobile.news.v3.util;

import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

public class SystemTimeLinearInterpolator extends LinearInterpolator {

    @Override
    public float getInterpolation(float input) {
        input = (float) ((AnimationUtils.currentAnimationTimeMillis() % 3000d) / 3000d);
        return super.getInterpolation(input);
    }
}
