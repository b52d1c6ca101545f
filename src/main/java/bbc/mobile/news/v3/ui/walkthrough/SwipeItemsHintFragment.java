/*
 * Shows the walkthrough hint that teaches swiping between items. It works like the collections
 * swipe hint: a swipe image is inflated over the base hint and the dialog is raised above it, and
 * touching the image or pressing the button records "hintSwipeItems" as shown and dismisses the
 * hint.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

public class SwipeItemsHintFragment extends WalkThroughHintFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        inflater.inflate(R.layout.wt_swipe_image, getWalkThroughLayout(), true);
        // Without this, the newly inflated image would sit on top of the dialog layout and hide
        // it.
        getDialogLayout().bringToFront();

        getWalkThroughLayout().findViewById(R.id.wt_swipe_image).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onSwipeTouch(view, event);
            }
        });
        return layout;
    }

    /**
     * The first touch of any kind ends the hint, and false lets the event continue past this
     * listener.
     */
    boolean onSwipeTouch(View v, MotionEvent event) {
        onHintButtonClicked(this, v);
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMessage(R.string.wt_swipe_items);
    }

    @Override
    public void onHintButtonClicked(WalkThroughHintFragment frag, View button) {
        WalkThroughManager.get().setHintShown("hintSwipeItems", true);
        super.onHintButtonClicked(frag, button);
    }
}
