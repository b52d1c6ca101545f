/*
 * Maps each progress row size to a LayoutParams height constant: SMALL wraps its content, LARGE
 * matches the parent, and getValue hands that constant to the adapter delegate.
 */
package bbc.mobile.news.v3.ui.adapters.progress;

import android.view.ViewGroup;

public enum ProgressBarItemSize {
    SMALL(ViewGroup.LayoutParams.WRAP_CONTENT),
    LARGE(ViewGroup.LayoutParams.MATCH_PARENT);

    private final int value;


    ProgressBarItemSize(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }
}
