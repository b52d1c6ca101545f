/*
 * Draws a horizontal bar with a circle marker to the left of the text label, and optionally a line
 * or a second circle to its right. The constructors read sizes, colour and progress from XML
 * attributes, with dp defaults. They also shift the text right by the bar offset plus padding.
 * setText stores the measured label width, and onDraw uses it to place the trailing line. The
 * circle paint is rebuilt whenever progress changes, so its fill style follows the progress value.
 */
package bbc.mobile.news.v3.ui.newstream.story;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class NewstreamProgressBar extends TextView {
    private Paint linePaint;
    private Paint circlePaint;
    /**
     * Horizontal space in pixels reserved left of the text for the leading line and circle; it
     * defaults to 50 dp.
     */
    private float barOffset;
    private float circleRadius;
    private float strokeWidth;
    private int horizontalPadding;
    /**
     * Pixel width of the current text's bounds, refreshed in setText and read by onDraw and
     * getLabelWidth.
     */
    private int labelWidth;
    private int color;
    private float progress;
    private boolean showEndCircle;



    public NewstreamProgressBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public NewstreamProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public NewstreamProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NewstreamProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        boolean useLineCenter;
        int extraTopPadding = 0;
        // Values are read by index into the styleable array, so each index must keep the position
        // of its attribute in that declaration.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NewstreamProgressBar, 0, 0);
        try {
            circleRadius = attributes.getDimension(2, Utils.dipToPixels(getContext(), 6));
            barOffset = attributes.getDimension(1, Utils.dipToPixels(getContext(), 50));
            strokeWidth = attributes.getDimension(0, Utils.dipToPixels(getContext(), 2.2f));
            horizontalPadding = (int) attributes.getDimension(3, Utils.dipToPixels(getContext(), 10));
            useLineCenter = attributes.getBoolean(4, false);
            color = attributes.getColor(5, Color.WHITE);
            progress = attributes.getFloat(6, 0.0f);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            attributes.recycle();
        }

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(strokeWidth);

        if (useLineCenter) {
            // Shrinks the top padding by half a line height. For example, a 40 px line height
            // takes 20 px off the top padding.
            extraTopPadding = -(getLineHeight() / 2);
        }
        int topPadding = getPaddingTop() + extraTopPadding;

        // The left padding pushes the text past the leading bar. With the defaults at density 1
        // this is 50 + 10 = 60 px.
        setPadding((int) barOffset + horizontalPadding, topPadding, horizontalPadding, getPaddingBottom());
        setGravity(Gravity.CENTER_VERTICAL);

        // This runs last because initCirclePaint reads the colour, stroke width and progress set
        // above.
        initCirclePaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Finds the vertical centre of the content area. For example, height 100, top padding 10
        // and bottom padding 20 give 70 / 2 + 10 = 45.
        int middle = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
        float circleDiameter = circleRadius * 2;

        // The line stops one diameter short of barOffset, so the circle fits between it and the
        // text. With offset 50 and radius 6, the line runs from 0 to 38 and the circle spans 38 to
        // 50.
        canvas.drawLine(0, middle, barOffset - circleDiameter, middle, linePaint);
        canvas.drawCircle(barOffset - circleRadius, middle, circleRadius, circlePaint);


        if (showEndCircle) {
            // Mirrors the leading marker from the right edge, and returns early so the trailing
            // line after the label is not drawn.
            canvas.drawCircle(getWidth() - barOffset + circleRadius, middle, circleRadius, circlePaint);
            canvas.drawLine(getWidth() - barOffset + circleDiameter, middle, getWidth(), middle, linePaint);
            return;
        }

        if (length() != 0) {
            // The trailing line starts after the left padding, the label width and the right
            // padding. For example, 60 + 100 + 10 puts its start at 170.
            canvas.drawLine(getPaddingLeft() + labelWidth + getPaddingRight(), middle, getWidth(), middle, linePaint);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        Rect result = new Rect();
        Paint paint = getPaint();
        // Measures with the view's own paint, so the width matches the current text size and
        // typeface.
        paint.getTextBounds(text.toString(), 0, text.length(), result);
        labelWidth = result.width();
    }

    /**
     * Returns the width of the label text plus the bar offset and padding on both sides.
     */
    public int getLabelWidth() {
        // With a 100 px label, an offset of 50 and padding of 10, this gives 100 + 100 + 20 = 220.
        return (int) (labelWidth + barOffset * 2 + horizontalPadding * 2);
    }

    public void setColorResource(int color) {
        // The argument is a colour resource id, resolved here to a colour value before both paints
        // are updated.
        this.color = ContextCompat.getColor(getContext(), color);
        this.linePaint.setColor(this.color);
        this.circlePaint.setColor(this.color);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Progress must be in the range [0-1]:
     * - progress in [0 - 0.25[ : an empty circle in stroke only
     * - progress in [0.25 - 1] : a filled circle
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // Each call replaces circlePaint with a new Paint and schedules a redraw.
        initCirclePaint();
    }

    private void initCirclePaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(color);
        circlePaint.setStrokeWidth(strokeWidth);
        // Progress 0.2 draws only the outline. Progress 0.25 or more fills the circle.
        circlePaint.setStyle(progress >= 0.25 ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        invalidate();
    }
}
