/*
 * Walkthrough hint that shows the manage-topics message and draws an add-topics graphic beside the
 * screen area it leaves clear. The clear rectangle is applied when the view is created and again
 * whenever a new one is set. Tapping the hint button records the hint as shown before the base
 * class handles the tap.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

public class ManageTopicsHintFragment extends WalkThroughHintFragment
{

    @Override
    public void onViewCreated( View v, Bundle savedInstanceState )
    {
        super.onViewCreated( v, savedInstanceState );
        setMessage( R.string.wt_hint_manage_topics );
        applyExclusionRect();
    }

    @Override
    protected void applyExclusionRect()
    {
        super.applyExclusionRect();

        Rect rr = getExclusionRect();
        if ( rr != null )
        {
            Drawable d;

            // Place the hint graphic relative to the centre of the excluded area
            d = getResources().getDrawable( R.drawable.wt_hint_add_topics );
            // Example: a 200×100 drawable and a rectangle centred at (500, 300) give 500 − 170 =
            // 330 and 300 + 10 = 310, which are passed to setDrawablePosition.
            WalkThroughManager.setDrawablePosition( d, rr.centerX() - ( int ) ( d.getIntrinsicWidth() * 0.85 ), rr.centerY() + ( int ) ( d.getIntrinsicHeight() * 0.1 ) );
            getWalkThroughLayout().setMidground( d );
        }
    }

    @Override
    public void setExclusionRect( Rect exclusionRectangle )
    {
        // Kept in the arguments under argRect so the rectangle outlives fragment recreation; the
        // arguments must already be set.
        getArguments().putParcelable( "argRect", exclusionRectangle );
        super.setExclusionRect( exclusionRectangle );
        applyExclusionRect();
    }

    @Override
    public void onHintButtonClicked( WalkThroughHintFragment hintFragment, View view )
    {
        // Recorded before delegating, so the flag is stored whatever the base class does next.
        WalkThroughManager.get().setHintShown( "hintAddTopics2", true );
        super.onHintButtonClicked( hintFragment, view );
    }

}
