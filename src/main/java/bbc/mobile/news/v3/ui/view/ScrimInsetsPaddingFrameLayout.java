package bbc.mobile.news.v3.ui.view;

import android.content.Context;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;

public class ScrimInsetsPaddingFrameLayout extends ScrimInsetsFrameLayout
{
    public ScrimInsetsPaddingFrameLayout( Context context )
    {
        super( context );
    }

    public ScrimInsetsPaddingFrameLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public ScrimInsetsPaddingFrameLayout( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
    }

    /**
     * Sets the top padding to the top system window inset and the other three sides to 0. Any padding set in XML is
     * replaced.
     */
    @Override
    protected void onInsetsChanged( WindowInsetsCompat insets )
    {
        setPadding( 0, insets.getSystemWindowInsetTop(), 0, 0 );
    }
}
