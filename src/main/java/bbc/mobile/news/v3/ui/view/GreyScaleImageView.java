/*
 * An image view that desaturates each drawable set on it, using greyScale as the saturation given
 * to ColorMatrix. With 0, the default field value, the image is fully grey, and with 1 it is
 * unchanged.
 */
package bbc.mobile.news.v3.ui.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class GreyScaleImageView extends AppCompatImageView {

    @Override
    public void setImageDrawable(final Drawable drawable) {
        // Null drawables and layout-editor previews are passed through unfiltered.
        Drawable changedDrawable = (isInEditMode() || drawable == null) ? drawable : applyGreyScale(drawable);
        super.setImageDrawable(changedDrawable);
    }

    protected Drawable applyGreyScale(final Drawable drawable) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(greyScale);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // The filter is set on the drawable object itself, so any other holder of that same
        // instance sees the grey version too.
        drawable.setColorFilter(filter);
        return drawable;
    }

    protected GreyScaleImageView() {
        super(null);
    }

    public GreyScaleImageView(final Context context) {
        super(context);
    }

    public GreyScaleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public float getGreyScale() {
        return greyScale;
    }

    /**
     * Takes effect only on the next setImageDrawable. The current drawable keeps its old filter.
     */
    public void setGreyScale(final float greyScale) {
        this.greyScale = greyScale;
    }

    float greyScale;
}
