/*
 * Draws one line that travels through its bounds in the chosen direction as progress runs from 0
 * to 1. Each frame, draw derives both ends from progress. In the first half the leading end moves
 * from the entry edge to the far edge, and in the second half the trailing end follows it. The
 * line therefore grows in, spans the full bounds at 0.5, then shrinks out. Animators set progress
 * through PROGRESS_PROPERTY, and each setter redraws only on change.
 */
package bbc.mobile.news.v3.ui.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.util.Property;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A drawable which animates a single "dash" from one side of a view to another.
 */
public class DashDrawable extends Drawable {
    public static final Property<DashDrawable, Float> PROGRESS_PROPERTY
            = new Property<DashDrawable, Float>(Float.class, "progress") {
        @Override
        public Float get(DashDrawable object) {
            return object.getProgress();
        }

        @Override
        public void set(DashDrawable object, Float value) {
            object.setProgress(value);
        }
    };

    private Paint paint = new Paint();
    @FloatRange
    private float progress;
    // 0: top to bottom, 1: right to left, 2: bottom to top, 3: left to right
    private int direction;

    public DashDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        setColor(Color.WHITE);
        // A width of 3 dp, converted to pixels using the context from ContextManager.
        setLineWidth(Utils.dipToPixels(ContextManager.getContext(), 3f));
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        // The length of the line from the start to end is equal to the height. The starting and
        // ending positions of the line are animated to result in the line moving across the canvas.
        // To ensure the line "exits" the view before reappearing on the other side, we calculate
        // progress as double of the animation progress.
        final float animationProgress = progress * 2;

        // Coordinates are relative to the bounds' top-left corner and are shifted back when
        // drawing. On the vertical axis the line sits at the horizontal center from top to bottom.
        // On the horizontal axis it sits at the vertical center from left to right.
        float startX = getAxis() == 0 ? bounds.exactCenterX() - bounds.left : 0;
        float startY = getAxis() == 0 ? 0 : bounds.exactCenterY() - bounds.top;
        float endX = getAxis() == 0 ? bounds.exactCenterX() - bounds.left : bounds.width();
        float endY = getAxis() == 0 ? bounds.height() : bounds.exactCenterY() - bounds.top;

        // Each branch moves only one end: the leading end before the midpoint, the trailing end
        // after it. A direction outside 0 to 3 matches no branch, so the full horizontal center
        // line is drawn.
        if (direction == 2) {
            if (animationProgress < 1) {
                startY = bounds.height() * (1 - animationProgress);
            } else {
                endY = bounds.height() * (1 - (animationProgress - 1));
            }
        } else if (direction == 0) {
            // Take height 100. Progress 0.25 gives animationProgress 0.5, so the line runs from 0
            // to 50. Progress 0.75 gives 1.5, so it runs from 50 to 100. At exactly 0.5 the else
            // branch gives 0 to 100.
            if (animationProgress < 1) {
                endY = bounds.height() * animationProgress;
            } else {
                startY = bounds.height() * (animationProgress - 1);
            }
        } else if (direction == 1) {
            if (animationProgress < 1) {
                startX = bounds.width() * (1 - animationProgress);
            } else {
                endX = bounds.width() * (1 - (animationProgress - 1));
            }
        } else if (direction == 3) {
            if (animationProgress < 1) {
                endX = bounds.width() * animationProgress;
            } else {
                startX = bounds.width() * (animationProgress - 1);
            }
        }

        // At progress 0 and 1 both ends coincide, so the line is skipped. For direction 0 at
        // progress 1, both startY and endY equal the height. Otherwise the round caps would draw a
        // dot.
        if (startX != endX || startY != endY) {
            canvas.drawLine(startX + bounds.left, startY + bounds.top,
                    endX + bounds.left, endY + bounds.top, paint);
        }
    }

    /**
     * @return 0 for a vertical movement, 1 for a horizontal one
     */
    private int getAxis() {
        // Directions 0 and 2 are vertical. Every other value, including ones outside 0 to 3,
        // counts as horizontal.
        return direction != 0 && direction != 2 ? 1 : 0;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // No comparison is made here, so every call invalidates.
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The comparison is exact and nothing clamps the value. Above 1, animationProgress exceeds 2
     * and the ends move past the bounds.
     */
    public void setProgress(@FloatRange float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @FloatRange
    public float getProgress() {
        return progress;
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        if (getColor() != color) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    public void setLineWidth(float lineWidth) {
        if (paint.getStrokeWidth() != lineWidth) {
            paint.setStrokeWidth(lineWidth);
            invalidateSelf();
        }
    }

    /**
     * Takes a code as listed on the field: 0 top to bottom, 1 right to left, 2 bottom to top, 3
     * left to right.
     */
    public void setDirection(@Direction int direction) {
        if (this.direction != direction) {
            this.direction = direction;
            invalidateSelf();
        }
    }

    /**
     * Both annotations are source-retained markers with no values, so they do not exist at runtime
     * and do not restrict the ints accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectionAngle {}
}
