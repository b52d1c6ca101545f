/*
 * Exposes a view's vertical translation as a fraction of its height, so property animators can
 * move it in units of height. For a 200 px view, fraction 0.5 sets translationY to 100, and
 * reading it back gives 0.5.
 */
package bbc.mobile.news.v3.media;

import android.util.Property;
import android.view.View;

public class YFractionProperty extends Property<View, Float> {
    public YFractionProperty() {
        super(float.class, "fractionY");
    }
    @Override
    public Float get(View view) {
        return getFraction(view);
    }
    @Override
    public void set(View view, Float fraction) {
        setFraction(view, fraction);
    }
    public void setFraction(View view, Float fraction) {
        int height = view.getHeight();
        // Before layout, with height 0, the view is moved to Float.MAX_VALUE whatever fraction is
        // given.
        float translationY = height > 0 ? (height * fraction) : Float.MAX_VALUE;
        view.setTranslationY(translationY);
    }
    public Float getFraction(View view) {
        int height = view.getHeight();
        // A zero height reads as fraction 0, which avoids dividing by zero.
        return height == 0 ? 0f : ((float) view.getTranslationY()) / height;
    }
}
