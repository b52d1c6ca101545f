/*
 * A TextView that keeps a strip clear at its right end and draws a progress marker there: a circle
 * followed by a horizontal line, centred vertically in the padded area. Every constructor ends in
 * initAttributes. It reads the styled attributes, pads the text away from the strip and builds the
 * circle and line paints. onDraw then places both shapes using the stored radius and bar width.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class RightHandProgressBarNode extends TextView {
    private float circleRadius;
    private float barWidth;

    private Paint linePaint;
    private Paint circlePaint;

    public RightHandProgressBarNode(Context context) {
        super(context);
        initAttributes(null);
    }

    public RightHandProgressBarNode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RightHandProgressBarNode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public RightHandProgressBarNode(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by index: 0 stroke width, 1 bar width, 2 circle radius, 3 side
        // padding, 4 baseline flag, 5 colour, 6 start progress. The dp defaults are converted to
        // pixels.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NewstreamProgressBar, 0, 0);

        float defaultStrokeWidth;
        try {
            circleRadius = a.getDimension(2, Utils.dipToPixels(getContext(), 6));
            barWidth = a.getDimension(1, Utils.dipToPixels(getContext(), 50));
            defaultStrokeWidth = a.getDimension(0, Utils.dipToPixels(getContext(), 2.2f));
            int sePadding = (int) a.getDimension(3, Utils.dipToPixels(getContext(), 10));

            boolean baselineAlign = a.getBoolean(4, false);
            int color = a.getColor(5, Color.WHITE);
            float startProgress = a.getFloat(6, 0.0f);

            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(color);
            linePaint.setStrokeWidth(defaultStrokeWidth);

            // With baseline alignment, top padding drops by half a line height; a 40px line height
            // subtracts 20px from the existing top padding.
            final int baselineOffset = baselineAlign ? - (getLineHeight() / 2) : 0;
            final int paddingTop = getPaddingTop() + baselineOffset;
            // Right padding is the bar width plus sePadding, while left padding is only sePadding.
            // With the defaults that is 60dp and 10dp.
            setPadding(sePadding, paddingTop, ((int) barWidth) + sePadding, getPaddingBottom());
            setGravity(Gravity.CENTER_VERTICAL);

            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(color);
            circlePaint.setStrokeWidth(defaultStrokeWidth);
            // The circle is filled at a start progress of 0.25 or more, so 0.3 gives a solid dot
            // and 0.2 only an outline. The style is chosen once, here.
            circlePaint.setStyle(startProgress >= 0.25 ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: height 100, padding top 10 and bottom 20 give 70 usable pixels and midY = 35 +
        // 10 = 45.
        int centerUsableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int midY = (centerUsableHeight / 2) + getPaddingTop();

        float pointOffset = circleRadius * 2;

        // The circle's centre sits one radius inside the strip's left edge, and the line starts at
        // the circle's right edge and runs to the view's right edge. With the 50dp bar and 6dp
        // radius defaults, the circle covers the first 12dp and the line covers the last 38dp.
        canvas.drawCircle(getWidth() - barWidth + circleRadius, midY, circleRadius, circlePaint);
        canvas.drawLine(getWidth() - barWidth + pointOffset, midY, getWidth(), midY, linePaint);
    }
}
