/*
 * Three matrices drive the display: baseMatrix fits the drawable to the view, zoomMatrix holds the
 * user's zoom and pan, and drawMatrix is base followed by zoom. Every change to zoom, drawable or
 * size goes through applyMatrix. applyMatrix rebuilds drawMatrix, maps the drawable bounds into
 * displayRect, shifts zoomMatrix so no edge gap shows, and hands drawMatrix to the view.
 * canScrollHorizontally reads the same displayRect, so paging follows the clamped image edges.
 */
package bbc.mobile.news.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;

import javax.inject.Inject;

/**
 * A full-screen photo: loaded by URL or image id, fitted to the view, and, when zoomable, zoomed
 * by pinch or double tap and panned by dragging. While zoomed in it reports that it can scroll
 * sideways, so a pager hosting it lets the drag pan the photo instead of turning the page. A single
 * tap is a click, and a copyright line is drawn over the bottom of the view.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Upper bound of the zoom matrix scale, relative to the fitted size; zoomBy keeps the lower
     * bound at 1.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Set by the injector in the constructor, except in edit mode, where it stays null.
     */
    @Inject
    ImageManager imageManager;

    /**
     * Rebuilt by fitImage on every new drawable or size change.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Identity means the fitted view; it only ever receives uniform scales and translations, so
     * its scale X is the zoom level.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Rebuilt by updateDisplayRect; this is the matrix passed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * The drawable's bounds in view coordinates under drawMatrix, current only after
     * updateDisplayRect returns true.
     */
    private final RectF displayRect = new RectF();
    private final Paint copyrightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private boolean zoomable;
    private String copyrightText;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            ((BBCNewsApp) context.getApplicationContext()).getInjector().injectPhotoView(this);
        }
        // The image matrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        copyrightPaint.setColor(Color.WHITE);
        copyrightPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        copyrightPaint.setTextAlign(Paint.Align.RIGHT);
        // 12sp in pixels for the screen density; onDraw uses half of it as the margin.
        copyrightPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event; zoomBy clamps the result.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout, so a double tap does not also click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomable) {
                    // Any zoom above 1 returns to the fitted view; at 1 the image doubles around
                    // the tap point.
                    if (getScale() > 1f) {
                        zoomMatrix.reset();
                        applyMatrix();
                    } else {
                        zoomBy(2f, e.getX(), e.getY());
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoomable && getScale() > 1f) {
                    // The distance is the previous position minus the current one, so it is
                    // negated to move the image with the finger; applyMatrix then clamps the
                    // edges.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            zoomMatrix.reset();
            applyMatrix();
        }
    }

    public void setCopyrightText(String copyrightText) {
        this.copyrightText = copyrightText;
        invalidate();
    }

    /**
     * An image id is turned into a URL sized for the screen width; a URL is loaded as it is.
     */
    public void loadImage(ImageIdTransformer imageIdTransformer, String url, boolean isImageId) {
        // A null URL from the transformer leaves the current drawable in place.
        String imageUrl = isImageId ? imageIdTransformer.transform(url, getResources().getDisplayMetrics().widthPixels) : url;
        if (imageUrl != null) {
            // Picasso hands the loaded image to setImageDrawable, which resets the zoom and
            // refits.
            imageManager.getPicasso().load(imageUrl).into(this);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Cleared before fitting, so a pan made on the old image is not applied to the new one.
        zoomMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The zoom is kept; applyMatrix re-clamps it against the new size.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomable) {
            // Pinch input reaches the scale detector only when zoomable, but taps are always
            // detected.
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // Consuming the down event is what makes the rest of the gesture arrive here.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!zoomable || getScale() <= 1f || !updateDisplayRect()) {
            return false;
        }
        // Negative direction means content remains to the left. The 0.5px tolerance ignores float
        // leftovers after clamping, so a right edge at 1080.2 in a 1080-wide view reports false.
        return direction < 0 ? displayRect.left < -0.5f : displayRect.right > getWidth() + 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (copyrightText != null) {
            // The text is right-aligned, so x is its right end and y its baseline; at 24px text
            // both margins are 12px.
            float margin = copyrightPaint.getTextSize() / 2;
            canvas.drawText(copyrightText, getWidth() - margin, getHeight() - margin, copyrightPaint);
        }
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the product to [1, MAX_SCALE] and scales by the ratio: scale 3 and factor 2 give
        // target 4, ratio 4/3; scale 1 and factor 0.5 give ratio 1, no change.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /**
     * Fits the whole image inside the view, centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Skips when there is no drawable or the view is unmeasured, and for drawables without an
        // intrinsic size, such as colours, which report -1.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio: a 2000x1000 image in a 1000x1000 view becomes 1000x500,
        // shifted down 250.
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /**
     * Keeps the zoomed image covering the view where it is larger than the view, and centred where
     * it is smaller, then shows it.
     */
    private void applyMatrix() {
        if (updateDisplayRect()) {
            float dx = 0;
            float dy = 0;
            // Example: a 1000-wide view holding an 800-wide image at left 50 gives dx = 100 - 50 =
            // 50. A wider image is only pulled in when an edge sits inside the view.
            if (displayRect.width() <= getWidth()) {
                dx = (getWidth() - displayRect.width()) / 2 - displayRect.left;
            } else if (displayRect.left > 0) {
                dx = -displayRect.left;
            } else if (displayRect.right < getWidth()) {
                dx = getWidth() - displayRect.right;
            }
            if (displayRect.height() <= getHeight()) {
                dy = (getHeight() - displayRect.height()) / 2 - displayRect.top;
            } else if (displayRect.top > 0) {
                dy = -displayRect.top;
            } else if (displayRect.bottom < getHeight()) {
                dy = getHeight() - displayRect.bottom;
            }
            zoomMatrix.postTranslate(dx, dy);
            // Refreshes drawMatrix and displayRect so they include the correction before display.
            updateDisplayRect();
        }
        setImageMatrix(drawMatrix);
    }

    private boolean updateDisplayRect() {
        // Zoom is concatenated after base, so its focus points and pans are in view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return true;
    }
}
