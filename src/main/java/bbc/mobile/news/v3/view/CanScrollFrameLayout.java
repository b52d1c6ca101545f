/*
 * A FrameLayout that answers the ScrollingViewPager.CanScrollCompat horizontal-scroll query on
 * behalf of its child with id imagev. It looks the child up on every call and delegates to it only
 * when it is a PhotoView.
 */
package bbc.mobile.news.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

public class CanScrollFrameLayout extends FrameLayout implements ScrollingViewPager.CanScrollCompat {
    public CanScrollFrameLayout(Context context) {
        super(context);
    }

    public CanScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanScrollFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        View view = findViewById(R.id.imagev);

        if(view instanceof PhotoView) {
            PhotoView imageView = (PhotoView) view;
            return imageView.canScrollHorizontally(direction);
        }
        // The result is false when the child is missing or is not a PhotoView, so the frame itself
        // never reports that it can scroll.
        return false;
    }


}
