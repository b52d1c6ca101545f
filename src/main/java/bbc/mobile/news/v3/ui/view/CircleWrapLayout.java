package bbc.mobile.news.v3.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

/**
 * Frame layout that can clip its content and children to a shrinking circle, outlined by a stroke.
 */
public class CircleWrapLayout extends FrameLayout {

    private Path circlePath;

    private Paint linePaint;

    private float progress;

    /**
     * Lets an ObjectAnimator drive the wipe through getProgress and setProgress.
     */
    public static final Property<CircleWrapLayout, Float> PROGRESS = new Property<CircleWrapLayout, Float>(Float.class, "progress") {
        @Override
        public Float get(CircleWrapLayout object) {
            return object.getProgress();
        }

        @Override
        public void set(CircleWrapLayout object, Float value) {
            object.setProgress(value);
        }
    };

    public CircleWrapLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public CircleWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public CircleWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleWrapLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // FrameLayout skips onDraw by default. Without this, the circle would never be drawn.
        setWillNotDraw(false);

        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleWrapLayout,
                0, 0);

        try {
            float lineThickness = attributes.getDimension(R.styleable.CircleWrapLayout_lineThickness,
                    Utils.dipToPixels(getContext(), 3f));
            int lineColor = attributes.getColor(R.styleable.CircleWrapLayout_lineColor, Color.WHITE);
            progress = attributes.getFloat(R.styleable.CircleWrapLayout_progress, 1f);

            circlePath = new Path();
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(lineThickness);
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At a progress of exactly 1 nothing is clipped or stroked.
        if (progress != 1f) {
            int width = getWidth();
            int height = getHeight();
            int centerX = width / 2;
            int centerY = height / 2;

            // figure out the radius
            float radius;
            if (width > height) {
                // Integer division runs first, so an odd size rounds down: a height of 101 gives
                // 50. A 200x100 view at progress 0.5 gives a radius of 25.
                radius = height / 2;
            } else {
                radius = width / 2;
            }

            radius = radius * progress;

            circlePath.reset();
            circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW);

            // The canvas is not saved or restored, so the clip stays for the children drawn after
            // onDraw. The stroke is centred on the path, so only its inner half shows inside the
            // clip.
            canvas.clipPath(circlePath);
            canvas.drawCircle(centerX, centerY, radius, linePaint);
        }
    }

    /**
     * The fractional value (between 0.0f and 1.0f) to wipe away the circle from the
     * outer edge of the view.
     *
     * @return The current progress value how much to wipe away the circle.
     */
    @FloatRange
    public float getProgress() {
        return progress;
    }

    /**
     * Sets the progress from 0 to 1 to wipe away the circle.
     *
     * @param progress The fractional value (between 0 and 1) to wipe away the circle.
     */
    public void setProgress(@FloatRange float progress) {
        // Redraws only when the value actually changes.
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

    /**
     * The thickness in pixels for the line circling the content.
     *
     * @return The line thickness in pixels
     */
    public float getLineThickness() {
        return linePaint.getStrokeWidth();
    }

    /**
     * Set the line thickness in pixels.
     *
     * @param lineThickness The thickness of the the circling line in pixels
     */
    public void setLineThickness(float lineThickness) {
        if (getLineThickness() != lineThickness) {
            linePaint.setStrokeWidth(lineThickness);
            invalidate();
        }
    }

    public int getLineColor() {
        return linePaint.getColor();
    }

    public void setLineColor(int lineColor) {
        if (getLineColor() != lineColor) {
            linePaint.setColor(lineColor);
            invalidate();
        }
    }
}
