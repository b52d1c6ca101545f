/*
 * Shows the walkthrough hint that teaches swiping between collections. After the base hint view is
 * built, a swipe image is inflated into the walkthrough layout and the dialog layout is raised
 * above it. Touching the image ends the hint exactly as the button does, after first marking
 * "hintSwipeCollections" as shown.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

public class SwipeCollectionsHintFragment extends WalkThroughHintFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        inflater.inflate(R.layout.wt_swipe_image, getWalkThroughLayout(), true);
        // The image is added last and would cover the dialog, so the dialog layout is brought back
        // to the front to stay visible and touchable.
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
     * Any touch action, including the first down, acknowledges and dismisses the hint.
     */
    boolean onSwipeTouch(View v, MotionEvent event) {
        onHintButtonClicked(this, v);
        // Returning false leaves the touch unconsumed, so it can still reach other handlers.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMessage(R.string.wt_swipe_collections);
    }

    @Override
    public void onHintButtonClicked(WalkThroughHintFragment frag, View button) {
        WalkThroughManager.get().setHintShown("hintSwipeCollections", true);
        super.onHintButtonClicked(frag, button);
    }
}
