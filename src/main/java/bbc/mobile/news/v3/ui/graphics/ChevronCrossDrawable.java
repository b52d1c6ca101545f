/*
 * Draws two straight strokes that a progress value moves between an X at 0 and a downward V at 1,
 * centered in the bounds. The constructor reads colour, thickness, enabled flag, size and bar
 * length from theme attributes. Each setter redraws only when its value actually changes.
 * Animators drive the drawable through the two Property constants, which forward to setProgress
 * and setAlpha.
 */
package bbc.mobile.news.v3.ui.graphics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.util.Property;

import bbc.mobile.news.v3.R;

/**
 * Draws two strokes that animate between a cross (progress 0) and a chevron (progress 1).
 */
public class ChevronCrossDrawable extends Drawable {
    /**
     * Lets an ObjectAnimator read and write progress through getProgress and setProgress, so each
     * animated step triggers invalidateSelf.
     */
    public static final Property<ChevronCrossDrawable, Float> PROGRESS_PROPERTY
            = new Property<ChevronCrossDrawable, Float>(Float.class, "progress") {
        @Override
        public Float get(ChevronCrossDrawable object) {
            return object.getProgress();
        }

        @Override
        public void set(ChevronCrossDrawable object, Float value) {
            object.setProgress(value);
        }
    };

    /**
     * Routes animated alpha to the paint's alpha through setAlpha and getAlpha.
     */
    public static final Property<ChevronCrossDrawable, Integer> ALPHA_PROPERTY
            = new Property<ChevronCrossDrawable, Integer>(Integer.class, "alpha") {
        @Override
        public Integer get(ChevronCrossDrawable object) {
            return object.getAlpha();
        }

        @Override
        public void set(ChevronCrossDrawable object, Integer value) {
            object.setAlpha(value);
        }
    };

    private final Paint paint = new Paint();
    /**
     * Reused by every draw call, which rewinds it instead of allocating a new Path.
     */
    private final Path path = new Path();
    private final int intrinsicSize;
    private boolean enabled;
    private float progress;
    /**
     * Rounded to whole pixels. At progress 0 each stroke spans this length both horizontally and
     * vertically.
     */
    private float barLength;

    public ChevronCrossDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        // Values come from the ChevronCrossToggle styleable, with chevronCrossStyle from the theme
        // and the Base_Widget style as fallbacks. The reads must come before recycle.
        final TypedArray a = context.getTheme().obtainStyledAttributes(null,
                R.styleable.ChevronCrossToggle, R.attr.chevronCrossStyle, R.style.Base_Widget_ChevronCrossToggle);
        // Unset attributes fall back to colour 0, thickness 0, enabled true, size 0 and bar length
        // 0.
        setColor(a.getColor(R.styleable.ChevronCrossToggle_chevronColor, 0));
        setStrokeWidth(a.getDimension(R.styleable.ChevronCrossToggle_chevronThickness, 0));
        setEnabled(a.getBoolean(R.styleable.ChevronCrossToggle_chevronEnabled, true));
        intrinsicSize = a.getDimensionPixelSize(R.styleable.ChevronCrossToggle_chevronSize, 0);
        barLength = Math.round(a.getDimension(R.styleable.ChevronCrossToggle_chevronBarLength, 0));
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        path.rewind();
        final float strokeWidth = paint.getStrokeWidth();
        final float halfBarLength = barLength / 2;
        Math.sqrt(2 * halfBarLength);
        final float gapSize = strokeWidth / 3;
        // Each stroke starts at an upper corner of a square of side barLength and ends
        // straightToDiagonal past the center. With barLength 20 and stroke width 6, half is 10 and
        // the gap is 2. Progress 0 gives 10, a full X. Progress 0.5 gives 6. Progress 1 gives 2,
        // so both strokes end just below the center as a V.
        final float straightToDiagonal = lerp(gapSize, halfBarLength, 1 - progress);

        final float cy = 0;

        // The first stroke runs from the upper left toward the lower right, and the second mirrors
        // it from the upper right.
        path.moveTo(bounds.exactCenterX() - halfBarLength, bounds.exactCenterY() - halfBarLength + cy);
        path.lineTo(bounds.exactCenterX() + straightToDiagonal, bounds.exactCenterY() + straightToDiagonal + cy);
        path.moveTo(bounds.exactCenterX() + halfBarLength, bounds.exactCenterY() - halfBarLength + cy);
        path.lineTo(bounds.exactCenterX() - straightToDiagonal, bounds.exactCenterY() + straightToDiagonal + cy);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * The value is compared first, so a repeated alpha from an animator causes no redraw.
     */
    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    /**
     * No comparison is made here, so every call invalidates.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    /**
     * Reports translucent regardless of the paint's colour or alpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        // Width and height both come from chevronSize, so the intrinsic shape is square, and it is
        // 0 when the attribute is unset.
        return intrinsicSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicSize;
    }

    /**
     * Set the enabled state for this toggle.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidateSelf();
        }
    }

    /**
     * Set the stroke width in pixels.
     */
    public void setStrokeWidth(float width) {
        if (paint.getStrokeWidth() != width) {
            paint.setStrokeWidth(width);
            invalidateSelf();
        }
    }

    /**
     * Set the {@link ColorInt} for the stroke.
     */
    public void setColor(@ColorInt int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    /**
     * Get the animation progress.
     *
     * @return a fractional progress in [0,1]
     */
    @FloatRange
    public float getProgress() {
        return progress;
    }

    /**
     * Set the animation progress, usually obtained from an animation.
     *
     * @param progress a fractional progress in [0,1]
     */
    public void setProgress(@FloatRange float progress) {
        // The comparison is exact, and nothing clamps the value. Input outside [0,1] extrapolates
        // the lerp: with half 10 and gap 2, progress 1.5 gives -2.
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    private static float lerp(float a, float b, float t) {
        // At t of 0 this returns a, and at t of 1 it returns b, moving linearly in between.
        return a + (b - a) * t;
    }
}
