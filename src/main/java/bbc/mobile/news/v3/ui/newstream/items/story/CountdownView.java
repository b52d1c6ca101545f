/*
 * Draws a circular countdown around a pause icon. With autoplay on, each frame draws a white ring
 * and a red arc that grows clockwise from the top over 3000 ms. The view keeps invalidating itself
 * until the arc passes a full circle, then notifies the listener once. start() resets the clock
 * and the finished flag. Sizes, paints and the icon are built in setup, which runs after the first
 * global layout following setVisibility(VISIBLE), so that call must come before drawing. A tap
 * toggles pause when autoplay is on and reports finished when it resumes; without autoplay a tap
 * reports finished at once.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class CountdownView extends View {

    /**
     * onFinished fires on a tap or when the countdown completes; onTick fires on every draw made
     * while paused or hidden.
     */
    public interface AnimationFinishedListener {
        void onFinished();

        void onTick();
    }

    private int width;
    private int height;
    private Paint progressPaint;
    private Paint trackPaint;
    private RectF bounds;
    private Bitmap icon;
    /**
     * Wall-clock milliseconds recorded by start(); onDraw measures progress from it.
     */
    private long startTime;
    private AnimationFinishedListener finishedListener;
    private boolean autoplay = false;
    private boolean paused;
    /**
     * Ensures the end of one countdown is reported only once; start() clears it.
     */
    private boolean finished;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap(v);
            }
        });
    }

    /**
     * With autoplay, the first tap pauses and the second unpauses and reports finished. Without
     * autoplay, every tap reports finished.
     */
    void onTap(View v) {
        if (autoplay) {
            paused = !paused;
            if (!paused) {
                notifyFinished();
            }
        } else {
            notifyFinished();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Bitmap rasterize(VectorDrawableCompat vectorDrawable) {
        // This is the view height scaled by the drawable's height-to-width ratio. For example, a
        // height of 200 with a 30x30 drawable gives 200, and with a width of 200 the bitmap is
        // 80x80 (200/2 - 20 each way).
        int ratio = (height * vectorDrawable.getIntrinsicHeight() / vectorDrawable.getIntrinsicWidth());
        Bitmap icon = null;
        // If either side would not be positive, null is returned and onDraw skips the icon.
        if (width / 2 - 20 > 0 && ratio / 2 - 20 > 0) {
            icon = Bitmap.createBitmap(width / 2 - 20, ratio / 2 - 20, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(icon);
            vectorDrawable.setTint(Color.WHITE);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        }

        return icon;
    }

    private Bitmap loadIcon(int drawable) {
        VectorDrawableCompat vectorDrawable;
        vectorDrawable = VectorDrawableCompat.create(getResources(), drawable, null);
        return rasterize(vectorDrawable);
    }

    private void notifyFinished() {
        if (finishedListener != null) {
            finishedListener.onFinished();
        }
    }

    private void setup() {
        // The track stroke is 8 px and the progress stroke is 9 px, so the red arc fully covers
        // the white ring under it.
        final int STROKE = 8;
        int strokeWidth = STROKE;

        height = getMeasuredHeight();
        width = getMeasuredWidth();

        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.index_red));
        progressPaint.setStrokeWidth(strokeWidth + 1);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint();
        trackPaint.setColor(Color.WHITE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);

        // The arc's rectangle is inset by the stroke width on every side so the stroke stays
        // inside the view's bounds.
        bounds = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);

        if (getVisibility() == View.VISIBLE) {
            // the icon is only loaded while the view is visible
            icon = loadIcon(R.drawable.ic_portrait_pause_white_30dp);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // The listener removes itself on its first call, so setup runs once per call with
            // VISIBLE, after the view has measured sizes.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Utils.removeOnGlobalLayoutListener(CountdownView.this, this);
                    setup();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long elapsedTime = System.currentTimeMillis() - startTime;
        final int DURATION = 3000;
        final int CIRCLE_DEGREES = 360;
        // Integer degrees swept so far: for example, 1500 ms elapsed gives 1500 * 360 / 3000 =
        // 180.
        int degress = (int) elapsedTime * CIRCLE_DEGREES / DURATION;

        if (autoplay) {
            // No invalidate happens on this path, so frames stop until something else redraws. The
            // start time is not adjusted while paused.
            if (paused || getVisibility() != View.VISIBLE) {
                if (finishedListener != null) {
                    finishedListener.onTick();
                }
            } else {
                if (degress <= CIRCLE_DEGREES) {
                    canvas.drawArc(bounds, 0, CIRCLE_DEGREES, false, trackPaint);
                    // Starting at -90 degrees puts the arc's origin at the top of the circle; it
                    // then sweeps clockwise.
                    canvas.drawArc(bounds, -90, degress, false, progressPaint);

                    if (icon != null) {
                        // The icon is centred in the view.
                        canvas.drawBitmap(icon, (getWidth() - icon.getWidth()) / 2, (getHeight() - icon.getHeight()) / 2, trackPaint);
                    }

                    // Requests the next frame, which keeps the animation running until 360
                    // degrees.
                    invalidate();
                } else if (!finished) {
                    finished = true;
                    notifyFinished();
                }
            }
        }
    }

    public void setAnimationFinishedListener(AnimationFinishedListener listener) {
        finishedListener = listener;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * Restarts the countdown from zero and triggers the first frame.
     */
    public void start() {
        startTime = System.currentTimeMillis();
        finished = false;
        invalidate();
    }
}
