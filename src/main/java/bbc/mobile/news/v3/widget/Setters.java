/*
 * ButterKnife action and setters for applying one operation across many views. The fade starts
 * from each view's current alpha, making it visible and animating to fully opaque over 300 ms;
 * both setters ignore the index.
 */
package bbc.mobile.news.v3.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Setters {

    public static final ButterKnife.Action<View> fadeInAction = (view, index) -> {
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.f).setDuration(300).start();
    };

    public static final ButterKnife.Setter<TextView, String> textSetter = (view, value, index) -> view.setText(value);

    public static final ButterKnife.Setter<TextView, String> contentDescriptionSetter = (view, value, index) -> view.setContentDescription(value);
}
