/*
 * Covers the screen with a translucent scrim that has an oval hole cut at an exclusion rect given
 * in screen coordinates. It also draws an optional midground drawable above the scrim. On each
 * layout it moves the dialog child below that drawable and keeps the child inside the bottom edge.
 * Touches on the drawable or on the hole go to an OnSubTouchListener, and every touch is consumed.
 */
package bbc.mobile.news.v3.common.walkthrough;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.common.R;

public class WalkThroughLayout extends LinearLayout {

    /**
     * Set to SRC_OUT in setupRendering; it composites the scrim layer so the scrim is removed
     * wherever the oval was already drawn.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * A default opaque paint; only the coverage of the oval matters, because SRC_OUT then clears
	 * that area.
	 */
	private final Paint exclusionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF exclusionRect = new RectF();

	private Drawable midground;

	/**
	 * The exclusion rect arrives in screen coordinates and can only be converted after the first
	 * layout, when this view's screen position is known.
	 */
	private boolean laidOut = false;
	
	private boolean tablet;
	private int scrimColor;
	private int midgroundMargin;
	
	private OnSubTouchListener subTouchListener;
	
	public WalkThroughLayout(Context context) {
		super(context);
		init();
	}

	public WalkThroughLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WalkThroughLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		setupRendering();
		midgroundMargin = getResources().getDimensionPixelOffset(R.dimen.wt_dialog_midground_margin);
		tablet = getResources().getBoolean(R.bool.is_tablet);
		
		// Default scrim of black with alpha 0xA6, about 65% opaque.
		scrimColor = 0xA6000000; 
	}
	
	public void setScrimColor(int color){
		this.scrimColor = color;
	}

	public void setMidground(Drawable d) {
		if (this.midground != d) {
			if (this.midground != null) {
				// Detaches the old drawable so it can no longer invalidate or schedule work on
				// this view.
				this.midground.setCallback(null);
				unscheduleDrawable(this.midground);
			}

			this.midground = d;

			if (d != null) {
				setWillNotDraw(false);
				// The callback, together with verifyDrawable, lets the drawable's own
				// invalidations redraw this view.
				d.setCallback(this);
				if (d.isStateful()) {
					d.setState(getDrawableState());
				}
			} else {
				setWillNotDraw(false);
			}

			requestLayout();
			invalidate();
		}
	}

	public Drawable getMidground() {
		return midground;
	}
	
	public void setOnSubTouchListener(OnSubTouchListener onSubTouchListener){
		subTouchListener = onSubTouchListener;
	}

	public void setExclusionRect(Rect rect) {
		exclusionRect.set(rect);

		// Before the first layout the rect stays in screen coordinates, and onLayout converts it
		// later.
		if (laidOut) {
			offsetExclusionRectToScreen();
		}

		invalidate();
	}

	public RectF getExclusionRect() {
		return exclusionRect;
	}

	// Converts the exclusion rect from screen coordinates to this view's coordinates.
	private void offsetExclusionRectToScreen() {
		int[] pos = new int[2];
		getLocationOnScreen(pos);
		exclusionRect.offset(-pos[0], -pos[1]);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (!laidOut) {
			laidOut = true;

			if (!exclusionRect.isEmpty()) {
				offsetExclusionRectToScreen();
			}
		}
		
		if(midground != null){
			View dialog = findViewById(R.id.wt_dialog);
			if(dialog != null){
				LayoutParams lp = (LayoutParams) dialog.getLayoutParams();
				if(exclusionRect != null){
					
					if(tablet){
						int gravityX;
						// On tablets the dialog goes to the side that holds the midground's
						// center, for example LEFT when the center x is 200 in a 1000 px wide
						// view.
						if(midground.getBounds().centerX() < (right - left) / 2){
							gravityX = Gravity.LEFT;
						}else{
							gravityX = Gravity.RIGHT;
						}
						setGravity(gravityX);
					}else{
						setGravity(Gravity.CENTER_HORIZONTAL);
					}
					
					// Example: a midground bottom of 800 and a margin of 16 give 816; with a 600
					// px dialog and a bottom of 1200, the 216 px overflow lowers the margin to
					// 600.
					lp.topMargin = midground.getBounds().bottom + midgroundMargin;
					if(lp.topMargin + dialog.getMeasuredHeight() + lp.bottomMargin > bottom){
						lp.topMargin -= (lp.topMargin+dialog.getMeasuredHeight()+lp.bottomMargin - bottom);
					}
				}
			}
		}

		// The margins are set before super.onLayout so LinearLayout places the dialog with them in
		// this same pass.
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(subTouchListener != null){
			int eventX = (int) event.getX();
			int eventY = (int) event.getY();
			// The midground is checked first, so a point inside both areas counts only as a
			// midground touch.
			if(midground != null && midground.getBounds().contains(eventX, eventY)){
				subTouchListener.onMidgroundTouched(event);

			}else if(exclusionRect != null && exclusionRect.contains(eventX, eventY)){
				subTouchListener.onExclusionTouched(event);
			}
		}
		
		// Always true, so the scrim consumes every touch whether or not a listener is set.
		return true;
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return super.verifyDrawable(who) || who == midground;
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();

		if (midground != null) {
			midground.jumpToCurrentState();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		if (midground != null && midground.isStateful()) {
			midground.setState(getDrawableState());
		}
	}

	private void setupRendering() {
		setWillNotDraw(false);
		super.setWillNotCacheDrawing(false);
		// The view renders into its own layer, so SRC_OUT clears pixels only inside this view's
		// content.
		setLayerType(isHardwareAccelerated() ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, layerPaint);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
	}

	@Override
	public void draw(Canvas canvas) {
		// The oval must be drawn before the scrim layer so SRC_OUT finds it as the destination and
		// turns it into a transparent hole.
		if (!exclusionRect.isEmpty()) {
			canvas.drawOval(exclusionRect, exclusionPaint);
		}

		// The scrim is drawn with SRC_OUT so the exclusion oval stays cut out.
		int layerId = canvas.saveLayer(null, clearPaint, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
		canvas.drawColor(scrimColor);
		canvas.restoreToCount(layerId);

		// The background and the children are drawn after the scrim, so they appear on top of it.
		super.draw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (midground != null) {
			// Drawn from dispatchDraw, so the midground sits above the scrim and the background
			// but beneath the child views.
			midground.draw(canvas);
		}
		
		super.dispatchDraw(canvas);
	}
	
	public interface OnSubTouchListener{
		void onMidgroundTouched(MotionEvent event);
		void onExclusionTouched(MotionEvent event);
	}

}
