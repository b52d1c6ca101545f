/*
 * Animates a white circular stroke that is erased and redrawn around a ring, centered on an opaque
 * black square. The constructor sizes a 34 dp ring and a bitmap twice that size, and creates the
 * single animator shared by every instance. onBoundsChange builds the circle, measures it and
 * starts the animator, so it must run before draw. Each draw paints into the bitmap with a dash
 * phase taken from the animator, copies the bitmap to the canvas and requests the next frame.
 */
package bbc.mobile.news.v3.ui.graphics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import bbc.mobile.news.v3.common.util.BBCLog;

/**
 * Loading spinner for picture gallery page
 */

public class PictureGalleryImageLoadingSpinner extends Drawable {
    private static final String TAG = PictureGalleryImageLoadingSpinner.class.getSimpleName();
    /**
     * Static, so all instances share one animator and one float range. The most recent
     * onBoundsChange sets that range for all of them.
     */
    private static ValueAnimator animator;

    private Bitmap bitmap;
    private Paint strokePaint, bitmapPaint = new Paint();
    private Path circlePath;
    private Canvas bitmapCanvas;
    private int size;
    private float fraction = -1;
    private float pathLength;

    public PictureGalleryImageLoadingSpinner(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        // This is 34 dp truncated to pixels. Density 2.0 gives 68, making the bitmap 136 pixels
        // square and the circle's radius 34.
        size = (int) (34 * metrics.density);
        strokePaint = new Paint();
        strokePaint.setColor(0xffffffff);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(metrics.density * 2);
        strokePaint.setStyle(Paint.Style.STROKE);

        final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(mInterpolator);
            animator.setDuration(1000);
        }

        circlePath = new Path();
        bitmap = Bitmap.createBitmap(size *2, size * 2, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        // While fraction is -1, the phase follows the shared animator. Otherwise the phase is
        // pathLength plus pathLength times fraction, capped at two circumferences.
        if(fraction == -1) {
            // Dash and gap both equal the circumference, so one period is two circumferences,
            // matching the animator's range of 0 to 2 × pathLength. Phase 0 shows the full ring,
            // phase pathLength shows none, and the ring fills again toward 2 × pathLength.
            strokePaint.setPathEffect(new DashPathEffect(new float[]{pathLength, pathLength}, (float) animator.getAnimatedValue()));
        } else {
            strokePaint.setPathEffect(new DashPathEffect(new float[]{pathLength, pathLength}, pathLength + Math.min(pathLength * 2, pathLength * fraction)));
        }
        // The opaque black fill wipes the previous frame's stroke before the new one is drawn.
        bitmapCanvas.drawColor(0xff000000);
        bitmapCanvas.save();
        // A quarter turn counter-clockwise about the bitmap center moves the point where the dash
        // pattern begins on the circle.
        bitmapCanvas.rotate(-90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        bitmapCanvas.drawPath(circlePath, strokePaint);
        bitmapCanvas.restore();

        // Centering uses the canvas size, not the drawable's bounds.
        canvas.drawBitmap(bitmap, canvas.getWidth() / 2 - bitmapCanvas.getWidth() / 2, canvas.getHeight() / 2 - bitmapCanvas.getHeight() / 2, bitmapPaint);

        // Requesting another frame from every draw keeps the drawable redrawing continuously.
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        BBCLog.d(TAG, "onBoundsChange");

        circlePath.reset();
        circlePath.addCircle(bitmap.getWidth()/2, bitmap.getHeight() / 2, size / 2, Path.Direction.CW);
        pathLength = new PathMeasure(circlePath, true).getLength();
        animator.setFloatValues(0, pathLength * 2);
        // The shared animator is started only once; later instances just update its range.
        if(!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true reports every level change as a change in appearance.
        return true;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        // Reports size, which is half the side of the bitmap that draw copies.
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }
}
