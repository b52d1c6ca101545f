/*
 * Draws a horizontal line at the vertical centre of the text's content area, ending in a circle
 * marker whose right edge sits at the inset. After that it draws either a mirrored circle and line
 * at the right inset (end cap) or a line running from past the text to the right edge. XML
 * attributes set the radius, inset, stroke, padding, colour and progress. The left padding is the
 * inset plus the horizontal padding, so the text starts after the marker. The marker is hollow
 * below progress 0.25 and filled at or above it. setText records the measured text width, which
 * places the trailing line and feeds getLabelWidth.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

/**
 * Text label drawn between a progress line and circle markers
 */
public class NewstreamProgressBar extends AppCompatTextView {

    /**
     * Shared by the line and circle paints; setColorResource updates both of them.
     */
    private int color;

    private boolean hasEndCap;
    private float progress;
    private float radius;
    private float strokeWidth;
    /**
     * Distance from the left edge to the right edge of the first circle, whose centre is at inset
     * - radius.
     */
    private float inset;

    private Paint linePaint;
    private Paint circlePaint;
    private int textWidth;
    private int horizontalPadding;

    public NewstreamProgressBar(Context context) {
        super(context);
        init(null);
    }

    public NewstreamProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NewstreamProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // With null attrs (the one-argument constructor), every value falls back to the default
        // given below.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NewstreamProgressBar,
                0, 0);

        boolean fixBaseline;

        try {
            // The defaults in dp are radius 6, inset 50, stroke 2.2 and padding 10.
            radius = a.getDimension(R.styleable.NewstreamProgressBar_nsRadius, Utils.dipToPixels(getContext(), 6.0f));
            inset = a.getDimension(R.styleable.NewstreamProgressBar_nsInset, Utils.dipToPixels(getContext(), 50.0f));
            strokeWidth = a.getDimension(R.styleable.NewstreamProgressBar_nsStrokeWidth, Utils.dipToPixels(getContext(), 2.2f));
            horizontalPadding = (int) a.getDimension(R.styleable.NewstreamProgressBar_nsHorizontalPadding, Utils.dipToPixels(getContext(), 10f));
            fixBaseline = a.getBoolean(R.styleable.NewstreamProgressBar_nsFixBaseline, false);
            // Defaults to opaque white.
            color = a.getColor(R.styleable.NewstreamProgressBar_nsColor, 0xFFFFFFFF);
            progress = a.getFloat(R.styleable.NewstreamProgressBar_nsProgress, 0.0f);
        } finally {
            // The TypedArray is recycled even when reading an attribute throws.
            a.recycle();
        }

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(strokeWidth);

        // fixBaseline lifts the content by half a line height through negative top padding; for
        // example, a line height of 40 gives -20.
        int topPadding = getPaddingTop() + (fixBaseline ? -(getLineHeight() / 2) : 0);
        // With the defaults, the left padding is 10 + 50 = 60 dp, so the text begins 10 dp after
        // the circle.
        setPadding(horizontalPadding + (int)inset, topPadding, horizontalPadding, getPaddingBottom());
        setGravity(Gravity.CENTER_VERTICAL);
        // This also creates circlePaint, which setColorResource and onDraw need.
        updateProgressPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centre of the content area between the paddings. For example, a height of 100 with top
        // padding 10 and bottom padding 20 gives 70/2 + 10 = 45.
        int y = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();

        float radiusDouble = radius * 2;

        // first the leading line
        canvas.drawLine(0, y, inset - radiusDouble, y, linePaint);

        // then the circle
        canvas.drawCircle(inset - radius, y, radius, circlePaint);

        if (hasEndCap) {
            // second the circle and the line
            canvas.drawCircle(getWidth() - inset + radius, y, radius, circlePaint);
            canvas.drawLine(getWidth() - inset + radiusDouble, y, getWidth(), y, linePaint);
        } else {
            // With empty text no trailing line is drawn. Otherwise it starts at the text width
            // plus both paddings, which leaves a gap of the right padding after the text.
            if (length() != 0) {
                canvas.drawLine(textWidth + getPaddingLeft() + getPaddingRight(), y, getWidth(), y, linePaint);
            }
        }
    }

    /**
     * Overriding this method so we'd save the text width
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        Rect bounds = new Rect();
        Paint textPaint = getPaint();

        // Null text is measured as empty, so the recorded width becomes 0.
        if (text == null) {
            text = "";
        }
        // getTextBounds measures the glyphs' ink bounds, which can differ slightly from the
        // advance width TextView uses for layout.
        textPaint.getTextBounds(text.toString(), 0, text.length(), bounds);
        textWidth = bounds.width();
    }

    public int getLabelWidth() {
        // For example, a text width of 100, an inset of 150 and padding of 30 px give 100 + 300 +
        // 60 = 460.
        return (int) (textWidth + inset * 2 + horizontalPadding * 2);
    }

    public void setColorResource(@ColorRes int color) {
        // Resolves the colour resource against the current theme's context.
        this.color = ContextCompat.getColor(getContext(), color);
        linePaint.setColor(this.color);
        circlePaint.setColor(this.color);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        updateProgressPaint();
    }

    private void updateProgressPaint() {
        // A new paint is built on each call. For example, progress 0.2 draws a hollow ring and
        // 0.25 draws a filled disc.
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(color);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(progress >= 0.25 ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        invalidate();
    }
}
