/*
 * Replaces the measure specs it is given with exact ones that match the stored ratio, then
 * measures as usual. Ratio and scale type are set from outside, and each change asks for a new
 * layout.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Sizes itself to a width to height ratio inside the space it is given: fitted inside it, or
 * filling it and cropped. A ratio of 0 takes the space as it is.
 */
public final class ScalableAspectRatioFrameLayout extends FrameLayout {

    /**
     * Width divided by height; at 0 (the default) or below, the resizing is off.
     */
    private float aspectRatio;
    private PlaybackMode scaleType = PlaybackMode.PLAYBACK_MODE_CENTER_FIT;

    public ScalableAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public ScalableAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setScaleType(PlaybackMode scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Skipped while either side is zero, such as an unsized spec, since height is a divisor
        // below.
        if (aspectRatio > 0 && width > 0 && height > 0) {
            boolean wider = (float) width / height > aspectRatio;
            // Example: space 1600x900, ratio 1.5. The space is wider (1.78 > 1.5), so center fit
            // sets width to 900 × 1.5 = 1350, giving 1350x900. Any other mode sets height to 1600
            // / 1.5 = 1066, giving 1600x1066, taller than the space.
            if (wider == (scaleType == PlaybackMode.PLAYBACK_MODE_CENTER_FIT)) {
                width = (int) (height * aspectRatio);
            } else {
                height = (int) (width / aspectRatio);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
