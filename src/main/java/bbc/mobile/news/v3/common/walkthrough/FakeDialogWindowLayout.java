/*
 * Sizes a dialog-like LinearLayout the way a real dialog window would be sized, by reading the
 * theme's windowMinWidthMajor and windowMinWidthMinor values. Every constructor reads both values
 * from the context theme once, and configuration changes refresh the cached display metrics. Each
 * measure pass then picks the portrait or landscape value and forces an exact width minus the
 * view's own margins.
 */
package bbc.mobile.news.v3.common.walkthrough;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FakeDialogWindowLayout extends LinearLayout {
    private DisplayMetrics displayMetrics;

    private static int[] windowSizeAttrs = new int[]{
            android.R.attr.windowMinWidthMajor,
            android.R.attr.windowMinWidthMinor};

    private final TypedValue widthMajor = new TypedValue();
    private final TypedValue widthMinor = new TypedValue();

    public FakeDialogWindowLayout ( Context context )
    {
        super(context);
        readWindowAttributes(context, null);
    }

    public FakeDialogWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readWindowAttributes(context, attrs);
    }

    public FakeDialogWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readWindowAttributes(context, attrs);
    }

    private void readWindowAttributes(Context context, AttributeSet attrs){
        displayMetrics = context.getResources().getDisplayMetrics();

        // Values are resolved against the context's theme, and the TypedArray must be recycled
        // once both are copied into the fields.
        final TypedArray dialogWindowAttrs = context.obtainStyledAttributes(windowSizeAttrs);
        dialogWindowAttrs.getValue(0, widthMajor);
        dialogWindowAttrs.getValue(1, widthMinor);
        dialogWindowAttrs.recycle();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Refreshes the metrics so the portrait or landscape choice in onMeasure follows a
        // rotation.
        displayMetrics = getResources().getDisplayMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Portrait (width smaller than height) uses the minor value and landscape uses the major
        // one.
        TypedValue tv = displayMetrics.widthPixels < displayMetrics.heightPixels ? widthMinor : widthMajor;
        if (tv.type != TypedValue.TYPE_NULL)
        {
            // The cast requires the parent to give this view margin layout params.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (tv.type == TypedValue.TYPE_DIMENSION)
            {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)tv.getDimension(displayMetrics)-lp.leftMargin-lp.rightMargin, MeasureSpec.EXACTLY);
            }
            else if (tv.type == TypedValue.TYPE_FRACTION)
            {
                // A fraction is applied to the screen width, so 90% on a 1080 px wide screen with
                // 20 px side margins gives an exact width of 932 px.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)tv.getFraction(displayMetrics.widthPixels, displayMetrics.widthPixels)-lp.leftMargin-lp.rightMargin, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
