/*
 * Shows the walkthrough hint about adding a collection, placed around a screen rectangle given at
 * creation or later. newInstance stores the rectangle in the arguments under "argRect", where the
 * base class reads it in onCreate. onViewCreated sets the message and then applies the rectangle,
 * and setExclusionRect applies it again whenever it changes. Acknowledging the hint records
 * "hintAddCollection" as shown before the base class dismisses it.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

public class AddCollectionHintFragment extends WalkThroughHintFragment {
    public AddCollectionHintFragment(){}

    public static AddCollectionHintFragment newInstance(Rect exclusionRect) {
        AddCollectionHintFragment frag = new AddCollectionHintFragment();
        Bundle args = new Bundle();
        args.putParcelable("argRect", exclusionRect);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMessage(R.string.wt_hint_add_collection);
        applyExclusionRect();
    }

    @Override
    protected void applyExclusionRect() {
        super.applyExclusionRect();

        Rect exclusionRect = getExclusionRect();
        // Only a null rectangle is skipped here, so an empty but non-null rectangle still gets the
        // graphic even though the base method ignored it.
        if (exclusionRect == null) return;

        // Place the hint graphic relative to the centre of the excluded area
        Drawable drawable = getResources().getDrawable(R.drawable.wt_hint_add_collection);
        // Offsets are truncated to int before use. For a 200x90 drawable and a rectangle centred
        // on (500, 300), x = 500 - 84 = 416, and y = 300 + (int)(7.99992)*2 = 300 + 14 = 314.
        WalkThroughManager.setDrawablePosition(
                drawable,
                exclusionRect.centerX() - (int)(drawable.getIntrinsicWidth() * 0.42),
                exclusionRect.centerY() + (int)(drawable.getIntrinsicHeight() * 0.088888)*2
                );

        getWalkThroughLayout().setMidground(drawable);
    }

    @Override
    public void setExclusionRect(Rect rect) {
        // The rectangle is written into the arguments as well as the field, so onCreate reads the
        // latest one back if the fragment is recreated.
        getArguments().putParcelable("argRect", rect);
        super.setExclusionRect(rect);
        applyExclusionRect();
    }

    @Override
    public void onHintButtonClicked(WalkThroughHintFragment frag, View button) {
        WalkThroughManager.get().setHintShown("hintAddCollection", true);
        super.onHintButtonClicked(frag, button);
    }
}
