/*
 * Clips the children of a FrameLayout to a rectangle inset from each edge by four pixel values.
 * The insets come from XML attributes and can be changed through setters, percentage setters,
 * animation properties or restored instance state. Every change goes through refreshMask, which
 * redraws, refreshes the outline when an elevation was set, and requests layout when a child
 * carries the inset tag. dispatchDraw clips drawing to the inset rectangle, while onMeasure and
 * onLayout size and place tagged children to exactly fill it. On API 21 and later a positive
 * elevation also makes the outline and its shadow follow the same rectangle.
 */
package bbc.mobile.news.v3.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class MaskLayout extends FrameLayout {

    /**
     * Wraps the left inset getter and setter so a property animation can drive it, and each
     * animated value goes through setMaskLeft and so refreshes the mask. The three properties
     * below do the same for top, right and bottom.
     */
    public static final Property<MaskLayout, Integer> MASK_PROPERTY
            = new Property<MaskLayout, Integer>(Integer.class, "maskLeft") {
        @Override
        public Integer get(MaskLayout maskLayout) {
            return maskLayout.getMaskLeft();
        }

        @Override
        public void set(MaskLayout maskLayout, Integer masK_left) {
            maskLayout.setMaskLeft(masK_left);
        }
    };

    public static final Property<MaskLayout, Integer> maskTopProperty
            = new Property<MaskLayout, Integer>(Integer.class, "maskTop") {
        @Override
        public Integer get(MaskLayout maskLayout) {
            return maskLayout.getMaskTop();
        }

        @Override
        public void set(MaskLayout maskLayout, Integer value) {
            maskLayout.setMaskTop(value);
        }
    };

    public static final Property<MaskLayout, Integer> maskRightProperty
            = new Property<MaskLayout, Integer>(Integer.class, "maskRight") {
        @Override
        public Integer get(MaskLayout maskLayout) {
            return maskLayout.getMaskRight();
        }

        @Override
        public void set(MaskLayout maskLayout, Integer value) {
            maskLayout.setMaskRight(value);
        }
    };

    public static final Property<MaskLayout, Integer> maskBottomProperty
            = new Property<MaskLayout, Integer>(Integer.class, "maskBottom") {
        @Override
        public Integer get(MaskLayout maskLayout) {
            return maskLayout.getMaskBottom();
        }

        @Override
        public void set(MaskLayout maskLayout, Integer value) {
            maskLayout.setMaskBottom(value);
        }
    };

    /**
     * Static, so every instance shares it, and each init reloads it from the same string resource.
     * Children whose tag equals it are the ones measured and laid out inside the insets.
     */
    private static String insetTag;

    /**
     * Insets in pixels from the top, left, bottom and right edges. The visible area is (maskLeft,
     * maskTop, width - maskRight, height - maskBottom).
     */
    private int maskTop;
    private int maskLeft;
    private int maskBottom;
    private int maskRight;
    /**
     * Read only in init, so a later change would neither install nor remove the outline clipping.
     */
    private int elevation;

    private Path maskPath = new Path();

    public MaskLayout(Context context) {
        super(context);
        init(null);
    }

    public MaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaskLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Every constructor calls this, since it loads the tag and the attribute insets and sets up
     * the outline before the first refresh.
     */
    private void init(AttributeSet attrs) {
        insetTag = getContext().getString(R.string.newstream_tag_mask_inset);
        TypedArray maskAttributes = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.MaskLayout, 0, 0);

        try {
            // getDimension returns pixels, with a zero default when the attribute is absent, and
            // the int cast truncates, so 10.7px becomes 10.
            maskTop = (int) maskAttributes.getDimension(R.styleable.MaskLayout_maskTop,
                    Utils.dipToPixels(getContext(), 0.0F));
            maskRight = (int) maskAttributes.getDimension(R.styleable.MaskLayout_maskRight,
                    Utils.dipToPixels(getContext(), 0.0F));
            maskBottom = (int) maskAttributes.getDimension(R.styleable.MaskLayout_maskBottom,
                    Utils.dipToPixels(getContext(), 0.0F));
            maskLeft = (int) maskAttributes.getDimension(R.styleable.MaskLayout_maskLeft,
                    Utils.dipToPixels(getContext(), 0.0F));
            elevation = (int) maskAttributes.getDimension(R.styleable.MaskLayout_maskElevation,
                    Utils.dipToPixels(getContext(), 0.0F));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            maskAttributes.recycle();
        }

        if (elevation > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ an elevated view clips to the mask outline.
            MaskOutlineProvider maskOutLine = new MaskOutlineProvider();
            setOutlineProvider(maskOutLine);
            setClipToOutline(true);
            setElevation(elevation);
        }

        refreshMask();
    }

    public void setMaskTop(int maskTop) {
        this.maskTop = maskTop;
        refreshMask();
    }

    public void setMaskRight(int maskRight) {
        this.maskRight = maskRight;
        refreshMask();
    }

    public void setMaskBottom(int maskBottom) {
        this.maskBottom = maskBottom;
        refreshMask();
    }

    public void setMaskLeft(int maskLeftPx) {
        this.maskLeft = maskLeftPx;
        refreshMask();
    }

    public int getMaskTop() {
        return maskTop;
    }

    public int getMaskRight() {
        return maskRight;
    }

    public int getMaskBottom() {
        return maskBottom;
    }

    public int getMaskLeft() {
        return maskLeft;
    }

    /**
     * Size of the mask is calculated from this view's width. 1.0 will have no mask and 0.0
     * will have a fully masked view
     * @param maskPercent fraction of the view that stays unmasked
     */
    public void setMaskLeftPercentage(@FloatRange float maskPercent) {
        // Reads the current width, so before the first layout (width 0) the inset becomes 0. With
        // width 400 and 0.25, the left inset is 400 - 100 = 300, leaving 100px visible.
        maskLeft = percentageToPixels(maskPercent, getWidth());
        refreshMask();
    }

    /**
     * Size of the mask is calculated from this view's height. 1.0 will have no mask and 0.0
     * will have a fully masked view
     * @param maskPercent fraction of the view that stays unmasked
     */
    public void setMaskTopPercentage(@FloatRange float maskPercent) {
        maskTop = percentageToPixels(maskPercent, getHeight());
        refreshMask();
    }

    /**
     * Size of the mask is calculated from this view's width. 1.0 will have no mask and 0.0
     * will have a fully masked view
     * @param maskPercent fraction of the view that stays unmasked
     */
    public void setMaskRightPercentage(@FloatRange float maskPercent) {
        maskRight = percentageToPixels(maskPercent, getWidth());
        refreshMask();
    }

    /**
     * Size of the mask is calculated from this view's height. 1.0 will have no mask and 0.0
     * will have a fully masked view
     * @param maskPercent fraction of the view that stays unmasked
     */
    public void setMaskBottomPercentage(@FloatRange float maskPercent) {
        maskBottom = percentageToPixels(maskPercent, getHeight());
        refreshMask();
    }

    /**
     * pixelValue - (pixelValue * maskPercent) turns the fraction into an inset in pixels,
     * so 1.0f gives no mask and 0.0f masks the full size; the result is truncated to an int
     */
    private int percentageToPixels(@FloatRange float maskPercent, int pixelValue) {
        // With pixelValue 300 and 0.333f: 300 - 99.9 = 200.1, stored as 200.
        return (int) (pixelValue - (pixelValue * maskPercent));
    }

    /**
     * Only tagged children depend on the insets for their size and position, so a layout pass is
     * requested just when one exists. Untagged content only needs a redraw, because clipping
     * happens at draw time.
     */
    private void refreshMask() {
        if (hasTaggedChild()) {
            requestLayout();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An outline provider is installed only when elevation is positive, so only then is
            // there an outline to recompute.
            if (elevation > 0) {
                invalidateOutline();
            }
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes on attach so changes made while detached reach layout and drawing.
        refreshMask();
    }

    @TargetApi(21)
    private class MaskOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the same rectangle as the clip in dispatchDraw, so with clipToOutline the
            // shadow and the outline clip match the visible area.
            outline.setRect(maskLeft, maskTop,
                    view.getWidth() - maskRight, view.getHeight() - maskBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout first measures every child normally, and tagged children are then measured
        // again with exact inset sizes, replacing the first result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshes on each measure pass so the outline, which depends on the view's size, tracks
        // it.
        refreshMask();
        // Sizes come from the specs, not the measured size. For example, a 400px width spec with
        // left 10 and right 20 gives tagged children exactly 370px.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = MeasureSpec.makeMeasureSpec(width - maskLeft - maskRight,
                MeasureSpec.EXACTLY);
        int measuredHeight = MeasureSpec.makeMeasureSpec(height - maskTop - maskBottom,
                MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (insetTag.equals(c.getTag())) {
                c.measure(measuredWidth, measuredHeight);
            }
        }
    }

    /**
     * Compares with insetTag.equals, so children with no tag never match, and it returns at the
     * first tagged child.
     */
    public boolean hasTaggedChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (insetTag.equals(c.getTag())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places all children first, and tagged ones are then moved into the inset
        // rectangle.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // Child coordinates are relative to this view, hence right - left and bottom - top as
            // its width and height.
            if (insetTag.equals(c.getTag())) {
                // The mask values inset the tagged child from each edge
                c.layout(maskLeft, maskTop,
                        right - left - maskRight, bottom - top - maskBottom);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt on every draw so the clip reflects the current insets and size. translateRight
        // holds the bottom edge and translateLeft the right edge.
        maskPath.reset();
        float translateRight = getHeight() - maskBottom;
        float translateLeft = getWidth() - maskRight;
        maskPath.addRect(maskLeft, maskTop, translateLeft, translateRight, Path.Direction.CW);
        // Clipping here, before super.dispatchDraw, limits only the children, because the
        // background is drawn outside dispatchDraw and is not clipped.
        canvas.clipPath(maskPath);
        super.dispatchDraw(canvas);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the four insets are saved, while elevation and the tag come back from init.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedMaskLeft = maskLeft;
        savedState.savedMaskTop = maskTop;
        savedState.savedMaskRight = maskRight;
        savedState.savedMaskBottom = maskBottom;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state of another type goes straight to the superclass. A SavedState is unwrapped
        // first, and the restored insets are refreshed so layout and drawing use them.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            maskLeft = savedState.savedMaskLeft;
            maskTop = savedState.savedMaskTop;
            maskRight = savedState.savedMaskRight;
            maskBottom = savedState.savedMaskBottom;
            refreshMask();
        }
    }

    /**
     * Parcelable holder for the four insets alongside the superclass state.
     */
    private static class SavedState extends BaseSavedState {

        /**
         * Parcelable needs a static CREATOR to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private int savedMaskLeft;
        private int savedMaskTop;
        private int savedMaskRight;
        private int savedMaskBottom;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: left, top, right, bottom. Changing one order
         * without the other would swap the values.
         */
        private SavedState(Parcel in) {
            super(in);
            savedMaskLeft = in.readInt();
            savedMaskTop = in.readInt();
            savedMaskRight = in.readInt();
            savedMaskBottom = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedMaskLeft);
            out.writeInt(savedMaskTop);
            out.writeInt(savedMaskRight);
            out.writeInt(savedMaskBottom);
        }
    }
}
