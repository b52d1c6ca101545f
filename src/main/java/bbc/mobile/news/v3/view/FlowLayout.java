/*
 * Draws a list of pre-measured text specs, each a column of positioned text runs, straight onto
 * one canvas, and also hosts each spec's child views at offsets the specs supply. setSpecs or
 * setSpec stores the specs and rebuilds the children; onMeasure sums the spec heights, onLayout
 * places the children, and onDraw paints every run with a StaticLayout. While drawing it records
 * link rectangles for taps and, when accessibility is on, text and link regions that AccDelegate
 * exposes as virtual views. A long press starts word-granular selection, kept as color spans on
 * the runs' own SpannableStringBuilder text and tracked in lineSelections. TextSelectionEvents on
 * the EventBus hand out this view as the ActionMode.Callback whose menu searches, shares or copies
 * the selection and then clears the spans.
 */
package bbc.mobile.news.v3.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.text.ClipboardManager;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.managers.FontCache;
import bbc.mobile.news.v3.text.FlowViewHolder;
import bbc.mobile.news.v3.text.TextMeasureSpec;
import bbc.mobile.news.v3.text.TextRun;
import bbc.mobile.news.v3.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * I am a special layout that can render in a single Canvas painting
 */
@SuppressLint("UseSparseArrays")
public class FlowLayout extends FrameLayout implements ActionMode.Callback {

	/**
	 * Posted on the EventBus to announce that selection has started (on) or is being dismissed
	 * (off), carrying the current selected text and this view as the ActionMode callback that
	 * drives the selection menu.
	 */
	public static class TextSelectionEvent {
		private boolean on = true;
		private final CharSequence selected;
		private ActionMode.Callback callback;

		public TextSelectionEvent(CharSequence selected, boolean on, ActionMode.Callback callback) {
			this.selected = selected;
			this.on = on;
			this.callback = callback;
		}

		public boolean isOn() {
			return on;
		}

		public boolean isOff() {
			return !on;
		}

		public ActionMode.Callback getCallback() {
			return callback;
		}
	}

	/**
	 * Accessibility helper created in the constructor; it reads textRects to report virtual views,
	 * and its focus flag decides how onTouchEvent hit-tests a tap.
	 */
	private AccDelegate accDelegate;

	/**
	 * Keeps the two spans applied to one run's text so they can be removed later, and the
	 * character range [start, end) that getSelectedText copies out.
	 */
	static class LineSelection {
		public BackgroundColorSpan background;

		public ForegroundColorSpan foreground;

		public int start, end;

		LineSelection(ForegroundColorSpan foregroundColorSpan, BackgroundColorSpan backgroundColorSpan, int start, int end) {
			this.background = backgroundColorSpan;
			this.foreground = foregroundColorSpan;
			this.start = start;
			this.end = end;
		}

	}

	public static final String TAG = FlowLayout.class.getSimpleName();
	private List<TextMeasureSpec>  textSpecs;
	/**
	 * Tap targets for clickable spans in view coordinates, rebuilt on every onDraw; replaced with
	 * a fresh map whenever setSpecs accepts new specs.
	 */
	private Map<RectF, ClickableSpan> clickSpanByRect;
	
	
	/**
	 * Pool of reusable RectHolders shared by all instances; getRect takes from it, recycleRects
	 * returns to it, and Vector's own methods are synchronized.
	 */
	private static final Vector<RectHolder> RECT_POOL = new Vector<RectHolder>();

	/**
	 * One accessibility region: bounds in this view's coordinates, the text read out for it, and a
	 * clickable span when the region is a link, which AccDelegate announces with a button label.
	 */
	private static class RectHolder {

		public Rect bounds;
		public CharSequence text;
		public ClickableSpan clickSpan;

		public RectHolder() {
			bounds = new Rect();
		}

		public void setText(CharSequence string) {
			this.text = string;
		}

		public void setClickSpan(ClickableSpan span) {
			this.clickSpan = span;
		}
	}

	/**
	 * Shared paint used both to draw runs and to measure words for selection, so size and typeface
	 * changes affect hit-testing as well as rendering.
	 */
	private TextPaint textPaint = new TextPaint();

	// highlighted color
	private int selectedTextColor;

	// normal color
	private int normalTextColor;

	/**
	 * Insertion-ordered; getSelectedText reads it in spec and run order.
	 */
	private HashMap<TextRun, LineSelection> lineSelections = new LinkedHashMap<TextRun, FlowLayout.LineSelection>();

	/**
	 * Set true at the end of the constructor; from then on setAccessibilityDelegate ignores new
	 * delegates so AccDelegate stays installed.
	 */
	private boolean initialized = false;

	/**
	 * Touch-down position, the fixed anchor of a selection: line ranges and the ONLY, TOP and
	 * BOTTOM line limits are measured from it to the current pointer.
	 */
	private float downY;

	private float downX;

	/**
	 * True from a long press that selected non-blank text until the action mode is destroyed;
	 * while true, moves extend the selection and ACTION_UP skips link clicks.
	 */
	private boolean selecting;

	/**
	 * Once construction is done, outside delegates are dropped, so the AccDelegate installed
	 * through ViewCompat before initialized is set is the one that stays.
	 */
	@Override
	public void setAccessibilityDelegate(android.view.View.AccessibilityDelegate delegate) {
		if (!initialized) {
			super.setAccessibilityDelegate(delegate);
		}
	}

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Enables onDraw, which FrameLayout otherwise skips, sets up paint, size, color and typeface,
	 * and resolves the two theme colors used for selection. Screens with density below 1 get the
	 * regular Roboto weight, others the light weight.
	 */
	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG);
		this.textPaint.density = getResources().getDisplayMetrics().density;
		setRawTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_link));
		TypedValue tv = new TypedValue();
		// bodyTextColor is applied only when the theme defines it; otherwise textColorStateList
		// stays null until a setTextColor call.
		boolean valid = context.getTheme().resolveAttribute(R.attr.bodyTextColor, tv, true);
		if (valid) {
			setTextColor(tv.data);
		}
		setTypeface(FontCache.loadTypeface(context, context.getResources().getDisplayMetrics().density < 1 ? "fonts/Roboto-Regular.ttf"
				: "fonts/Roboto-Light.ttf"));
		clickSpanByRect = new HashMap<RectF, ClickableSpan>();
		TypedValue typedValue = new TypedValue();
		// normalTextColor and selectedTextColor are read through the resolved resource id, so
		// these theme attributes must point at color resources rather than literal values.
		getContext().getTheme().resolveAttribute(android.R.attr.textColor, typedValue, true);
		normalTextColor = getResources().getColor(typedValue.resourceId);
		TypedValue typedValue1 = new TypedValue();
		getContext().getTheme().resolveAttribute(R.attr.selectedTextColor, typedValue1, true);
		selectedTextColor = getResources().getColor(typedValue1.resourceId);
		this.accDelegate = new AccDelegate(this);
		ViewCompat.setAccessibilityDelegate(this, accDelegate);
		this.initialized = true;
	}
	
	
	/**
	 * Sets the textSpecs if they've changed
	 *
	 * @param textSpecs
	 *            the new text specs to show
	 * @return true if views were rebuilt, false if they weren't
	 */
	public boolean setSpecs(List<TextMeasureSpec> textSpecs) {
		// Uses List.equals, so a list with equal specs in the same order keeps the current
		// children and returns false.
		if (this.textSpecs == null || !this.textSpecs.equals(textSpecs)) {
			BBCLog.d(TAG, "Textspecs are different");
			// A fresh map keeps link rectangles from the old specs from being hit before the next
			// draw.
			clickSpanByRect = new HashMap<RectF, ClickableSpan>();
			this.textSpecs = textSpecs;
			rebuildViews();
			return true;
		} else {
			BBCLog.d(TAG, "Textspecs are same");
		}
		return false;
	}
	
	public boolean setSpec(TextMeasureSpec textSpec) {
		// Any spec already in the current list counts as unchanged, even if the list holds others;
		// otherwise the list is replaced by a new one-element list.
		if (this.textSpecs == null || !this.textSpecs.contains(textSpec)) {
			BBCLog.d(TAG, "Textspecs are different");
			this.textSpecs = new ArrayList<TextMeasureSpec>();
			this.textSpecs.add(textSpec);
			rebuildViews();
			return true;
		} else {
			BBCLog.d(TAG, "Textspecs are same");
		}
		return false;
	}


	/**
	 * Removes all children, then adds the views of every spec to this view,
	 * detaching them from any previous parent first
	 */
	private void rebuildViews() {
		// The canvas is marked for repainting because the runs change along with the specs.
		removeAllViews();
		needsRedraw = true;
		for (TextMeasureSpec spec: textSpecs) {
			// A null spec or one without view holders ends the loop, so children of later specs
			// are not added on that pass.
			if (spec == null || spec.getViewHolders() == null) {
				BBCLog.w(TAG, "Spec null");
				break;
			}
			for (List<FlowViewHolder> viewHolders : spec.getViewHolders().values()) {
				for (FlowViewHolder viewHolder : viewHolders) {
					View child = viewHolder.getView();
					// A view can have only one parent, so a child still attached elsewhere is
					// detached before addView.
					if (child.getParent() != null) {
						BBCLog.w(TAG, "Removing view from previous parent " + child.toString());
						((ViewGroup) child.getParent()).removeView(child);
					}
					BBCLog.d(TAG, "Adding view to FlowLayout " + child.toString());
					addView(child, -1);
				}
			}
		}
		// Accessibility regions of the old specs go back to the pool; onDraw fills textRects
		// again, and invalidateRoot plus the content-changed event make services re-query the
		// virtual views.
		recycleRects(textRects);
		this.accDelegate.invalidateRoot();
		sendAccessibilityChange();
		
	}

	/**
	 * TYPE_WINDOW_CONTENT_CHANGED is sent only from KitKat on.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void sendAccessibilityChange() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
		}
	}

	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// With no specs the view measures like an empty view, honouring only the suggested minimum
		// size and the parent's spec.
		if(textSpecs == null || textSpecs.size() == 0){
			//We have nothing to draw... 
			setMeasuredDimension(getDefaultSize(Math.max(0, getSuggestedMinimumWidth()), widthMeasureSpec), getDefaultSize(Math.max(0, getSuggestedMinimumHeight()), 
					heightMeasureSpec));
			return;
		}
		
		// Height is the sum of the non-null spec heights because specs stack vertically; width
		// comes from the first spec alone. E.g. heights 120 and 80 with first width 300 ask for
		// 300x200 before getDefaultSize applies the parent's constraints.
		float tempHeight = 0;
		for(TextMeasureSpec spec:textSpecs){
			if(spec != null){
				tempHeight += spec.getHeight();
			}
		}

		int width = 0;
		if (textSpecs != null && textSpecs.get(0) != null) {
			width = (int) textSpecs.get(0).getWidth();
		}

		if (textSpecs != null) {
			for (TextMeasureSpec spec : textSpecs) {
				if (spec != null && spec.getViewHolders() != null) {
					for (List<FlowViewHolder> viewHolders : spec.getViewHolders().values()) {
						for (FlowViewHolder viewHolder : viewHolders) {
							// Only consumed holders are measured; each gets an exact size with
							// leftOffset as width and rightOffset as height, matching the box
							// layoutChildren gives it.
							if (viewHolder.consumed) {
								viewHolder.getView().measure(MeasureSpec.makeMeasureSpec(viewHolder.leftOffset, MeasureSpec.EXACTLY),
										MeasureSpec.makeMeasureSpec(viewHolder.rightOffset, MeasureSpec.EXACTLY));
							}
						}
					}
				}
			}
		}

		setMeasuredDimension(getDefaultSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), getDefaultSize(Math.max((int) tempHeight, getSuggestedMinimumHeight()), 
				heightMeasureSpec));

	}
	
	/**
	 * True only for the strong right-to-left classes and the RTL embedding and override marks;
	 * neutral characters such as digits or spaces count as not RTL.
	 */
	private boolean isRtlChar(char c) {
        
        switch (Character.getDirectionality(c)) {
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return true;
            default:
                return false;
        }
        
    }

	/**
	 * inLayout turns requestLayout into a no-op while children are laid out, so their layout calls
	 * cannot trigger another layout pass.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		inLayout = true;	
		layoutChildren();

		needsRedraw = true;
		inLayout = false;
	}

	private boolean inLayout = false;

	
	/**
	 * Walks the specs top to bottom adding up their heights; each consumed child is placed at x =
	 * topOffset and y = spec top + bottomOffset, sized leftOffset by rightOffset. E.g. in a spec
	 * below one of height 120, topOffset 16, bottomOffset 40, leftOffset 200 and rightOffset 100
	 * give bounds (16, 160, 216, 260).
	 */
	private void layoutChildren() {
		float tempHeight = 0;
		if (textSpecs != null) {
			for (TextMeasureSpec spec : textSpecs) {
				if (spec != null) {
					if (spec.getViewHolders() != null) {
						for (List<FlowViewHolder> viewHolders : spec.getViewHolders().values()) {
							for (FlowViewHolder viewHolder : viewHolders) {
								if (viewHolder.consumed) {
									BBCLog.d(TAG, "Laying out child " + viewHolder.getView().toString());
									viewHolder.getView().layout(viewHolder.topOffset, (int)(tempHeight + viewHolder.bottomOffset), viewHolder.topOffset + viewHolder.leftOffset,
											(int) (tempHeight + viewHolder.bottomOffset + viewHolder.rightOffset));
								}
							}
						}
					}
					tempHeight = tempHeight + spec.getHeight();
				}
			}
		}
	}

	/**
	 * Gate checked by onDraw; starts true and is set again by rebuildViews and onLayout.
	 */
	private boolean needsRedraw = true;
	
	/**
	 * Accessibility regions built by onDraw in drawing order; each entry's 1-based position is its
	 * virtual view id in AccDelegate.
	 */
	private ArrayList<RectHolder> textRects = new ArrayList<FlowLayout.RectHolder>();

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!needsRedraw || textSpecs == null) {
			return;
		}

		// The color comes from the state list as resolved for the current drawable state by
		// updateTextColor.
		textPaint.setColor(currentTextColor);
		textPaint.drawableState = getDrawableState();
		// Link rectangles and accessibility regions are rebuilt from scratch on each draw, so they
		// match what was last painted.
		clickSpanByRect.clear();
		recycleRects(textRects);
		
		// Running top of the current spec; each run's top is offset by the heights of the specs
		// above it.
		float tempHeight = 0;
		for (TextMeasureSpec spec : textSpecs) {
			if (spec == null) {
				continue;
			}
			// Per spec, textRect and textB gather consecutive plain text and linkRect and linkB
			// gather consecutive link text into one region each; a region is closed and added to
			// textRects when the kind of run changes or the spec ends.
			RectHolder textRect = null;
			SpannableStringBuilder textB= new SpannableStringBuilder();
			RectHolder linkRect = null;
			SpannableStringBuilder linkB = new SpannableStringBuilder();
			List<TextRun> textRun = spec.getTextRuns();
			ClickableSpan clickSpan = null;
			for (int i = 0; i < textRun.size(); i++) {
				TextRun tr = textRun.get(i);
				boolean rtl = false;
				// A run is aligned to the opposite edge when the layout direction is RTL but its
				// first character is not strongly RTL; a run starting with an RTL character keeps
				// normal alignment.
				if(!isRtlChar(tr.text.charAt(0)) && LocaleUtils.isRtlLayout(getContext(), false)){
					rtl = true;
				}
				textPaint.setTextAlign(Paint.Align.LEFT);
				canvas.save();
				// The run is drawn at its own left and top within the spec, shifted down by the
				// spec's running top.
				canvas.translate(tr.left, tr.top + tempHeight);
				SpannableStringBuilder span = new SpannableStringBuilder(tr.text);
				StaticLayout layout = new StaticLayout(tr.text, 0, tr.text.length(), textPaint, (int) tr.width, (rtl == true) ? Layout.Alignment.ALIGN_OPPOSITE: Layout.Alignment.ALIGN_NORMAL,
						1.0f, 0.0f, false);
				layout.draw(canvas);
				canvas.restore();
				// Spans are read from a copy of the run text, so the positions found refer to the
				// run's own characters.
				ClickableSpan[] spans = span.getSpans(0, span.length(), ClickableSpan.class);
				if (spans.length > 0) {
					for (ClickableSpan span1 : spans) {
						int start = span.getSpanStart(span1);
						int end = span.getSpanEnd(span1);
						// With accessibility on, text before the link closes an open plain region,
						// or becomes its own region if none is open, before the link is recorded.
						if(SharedPreferencesManager.isAccessibilityEnabled()){
							if(textRect != null){
								if(start > 0){
									textRect.bounds.bottom = ((int)(tr.top + tempHeight)) + (int)layout.getHeight();
									textB.append(tr.text.subSequence(0, start));
								}
								if(!textRect.bounds.isEmpty()){
									textRect.setText(textB.toString());
									textRects.add(textRect);
								}
								textRect = null;
							}
							else{
								if(start > 0){
									textB.clear();
									textRect = getRect();
									textRect.bounds.top = (int) (textRect.bounds.top + (tr.top + tempHeight)) ;
									textRect.bounds.bottom = (int) (textRect.bounds.bottom + (tr.top + tempHeight + layout.getHeight()));
									textRect.bounds.left = (int) (textRect.bounds.left + tr.left);
									textRect.bounds.right = (int) (textRect.bounds.right + tr.right);
									textB.append(tr.text.subSequence(0, start));
									if(!textRect.bounds.isEmpty()){
										textRect.setText(textB.toString());
										textRects.add(textRect);
									}
									textRect = null;
								}
							}
						}
							// The link's hit rectangle is the bounds of its selection path moved
							// into view coordinates, with the right edge widened by |right -
							// width|. E.g. a path from 10 to 90 in a run with left 20, width 280
							// and right 300 becomes 30 to 130 horizontally.
							clickSpan = span1;
							Path p = new Path();
							layout.getSelectionPath(start, end, p);
							RectF r = new RectF();
							p.computeBounds(r, false);
							r.top += tr.top + tempHeight;
							r.bottom += tr.top + tempHeight;
							r.left += tr.left;
							r.right += tr.left + Math.abs(tr.right - tr.width);
							clickSpanByRect.put(r, span1);
							// A link run starts a link region or stretches the open one down to
							// this run's bottom; text after the span opens a new plain region.
							if(SharedPreferencesManager.isAccessibilityEnabled()){
								if(linkRect == null){
									linkB.clear();
									linkRect = getRect();
									linkRect.bounds.top = (int) (linkRect.bounds.top + (tr.top + tempHeight)) ;
									linkRect.bounds.bottom = (int) (linkRect.bounds.bottom + (tr.top + tempHeight + layout.getHeight()));
									linkRect.bounds.left = (int) (linkRect.bounds.left + tr.left);
									linkRect.bounds.right = (int) (linkRect.bounds.right + tr.right);
									linkB.append(tr.text.subSequence(start, end));
								}
								else{
									linkRect.bounds.bottom = ((int)(tr.top + tempHeight)) + (int)layout.getHeight();
									linkB.append(tr.text.subSequence(start, end));
								}
								if(end < tr.text.length()){
									textB.clear();
									textRect = getRect();
									textRect.bounds.top = (int) (textRect.bounds.top + (tr.top + tempHeight)) ;
									textRect.bounds.bottom = (int) (textRect.bounds.bottom + (tr.top + tempHeight + layout.getHeight()));
									textRect.bounds.left = (int) (textRect.bounds.left + tr.left);
									textRect.bounds.right = (int) (textRect.bounds.right + tr.right);
									textB.append(tr.text.subSequence(end, tr.text.length()));
								}
							}						
						}
					}
				else if(SharedPreferencesManager.isAccessibilityEnabled()){
						// A run with no clickable span closes any open link region, then starts a
						// plain region or stretches the open one down to this run's bottom.
						if(linkRect != null){
							if(!linkRect.bounds.isEmpty()){
								linkRect.setText(linkB.toString());
								linkRect.setClickSpan(clickSpan);
								textRects.add(linkRect);
							}
							linkRect = null;
						}
						if(textRect == null){
							textB.clear();
							textRect = getRect();
							textRect.bounds.top = (int) (textRect.bounds.top + (tr.top + tempHeight)) ;
							textRect.bounds.bottom = (int) (textRect.bounds.bottom + (tr.top + tempHeight + layout.getHeight()));
							textRect.bounds.left = (int) (textRect.bounds.left + tr.left);
							textRect.bounds.right = (int) (textRect.bounds.right + tr.right);
							textB.append(tr.text);
						}
						else{
							textRect.bounds.bottom = ((int)(tr.top + tempHeight)) + (int)layout.getHeight();
							textB.append(tr.text);
						}	
				}
			}
			// Regions still open when the spec ends are added here; regions whose bounds are empty
			// are not added.
			tempHeight = tempHeight + spec.getHeight();
			if(SharedPreferencesManager.isAccessibilityEnabled()){
				if((textRect != null) && !textRect.bounds.isEmpty()){
					textRect.setText(textB.toString());
					textRects.add(textRect);
				}
				if((linkRect != null) && !linkRect.bounds.isEmpty()){
					linkRect.setText(linkB.toString());
					linkRect.setClickSpan(clickSpan);
					textRects.add(linkRect);
				}
			}
		}
	}

	/**
	 * Distance a finger may drift before a touch stops counting as a press or a pending long
	 * press.
	 */
	private float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	private boolean pressed;
	private Runnable longPressRunnable;
	private boolean longPressPending = false;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Masking strips the pointer index so multi-touch variants map to the base actions.
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Each new touch first announces that selection is off, passing whatever text is still
			// selected.
			EventBus.get().send(new TextSelectionEvent(getSelectedText(), false, this));
			downX = ev.getX();
			downY = ev.getY();
			pressed = true;
			longPressPending = true;
			longPressRunnable = new Runnable() {

				@Override
				public void run() {
					onLongPress();
				}
			};
			// The long press fires after twice the system long-press timeout unless movement, lift
			// or cancel removes it first.
			postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() * 2);
			break;
		case MotionEvent.ACTION_MOVE:
			if (selecting) {
				updateSelection(ev.getX(), ev.getY(), false);
			}
			// moved further than the touch slop: cancel the press and the
			// pending long press
			if (pressed
					&& (Math.abs(downX - ev.getX()) > touchSlop || Math.abs(downY - ev.getY()) > touchSlop)) {
				pressed = false;
				longPressPending = false;
				removeCallbacks(longPressRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
			longPressPending = false;
			removeCallbacks(longPressRunnable);
			if (selecting) {
				// Releases the interception lock taken in onLongPress on the grandparent and on
				// the ancestor five levels above it; the selection stays until the action mode
				// ends.
				ViewParent shouldBeListView = getParent().getParent();
				if (shouldBeListView != null) {
					shouldBeListView.requestDisallowInterceptTouchEvent(false);
					ViewParent shouldBeViewPager = shouldBeListView.getParent().getParent().getParent().getParent().getParent();
					shouldBeViewPager.requestDisallowInterceptTouchEvent(false);
				}

			} else {
				if (pressed) {
					float x = ev.getX();
					float y = ev.getY();
					// When one of AccDelegate's virtual views has accessibility focus, taps are
					// matched against the link regions in textRects, otherwise against the drawn
					// link rectangles; the first match wins.
					if (accDelegate.isAccessibilityFocused()) {
						for (RectHolder rectHolder : textRects) {
							if (rectHolder.clickSpan != null) {
								if (rectHolder.bounds.contains((int) x, (int) y)) {
									rectHolder.clickSpan.onClick(this);
									break;
								}
							}
						}
					} 
					else {
						for (Map.Entry<RectF, ClickableSpan> e : clickSpanByRect
								.entrySet()) {
							if (e.getKey().contains(x, y)) {
								e.getValue().onClick(this);
								break;
							}
						}
					}
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			longPressPending = false;
			removeCallbacks(longPressRunnable);
			break;
		}
		// Always consuming the event keeps this view receiving the rest of the gesture, including
		// MOVE and UP after DOWN.
		return true;
	}

	/**
	 * Runs on the UI thread from the posted runnable. Text is selected at the touch-down point;
	 * selection mode starts only when that text is not blank, and parents are then told not to
	 * intercept so moves reach updateSelection.
	 */
	void onLongPress() {
		// ACTION_UP clears the flag and removes the posted runnable; this check also stops a
		// long press firing after the finger has lifted.
		if (longPressPending) {
			updateSelection(downX, downY, false);
			if (!getSelectedText().toString().trim().isEmpty()) {
				selecting = true;
				ViewParent shouldBeListView = getParent().getParent();
				if (shouldBeListView != null) {
					shouldBeListView.requestDisallowInterceptTouchEvent(true);
					ViewParent shouldBeViewPager = shouldBeListView.getParent().getParent().getParent().getParent().getParent();
					shouldBeViewPager.requestDisallowInterceptTouchEvent(true);
					EventBus.get().send(new TextSelectionEvent(getSelectedText(), true, this));
					performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				}
			}
		}
	}

	/**
	 * Size is in scaled pixels, converted with the display metrics of the context's resources, or
	 * of the system resources when there is no context.
	 */
	public void setTextSize(float sizeSp) {
		applyTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
	}

	public void applyTextSize(int unit, float size) {
		Context c = getContext();
		Resources r;

		if (c == null)
			r = Resources.getSystem();
		else
			r = c.getResources();

		setRawTextSize(TypedValue.applyDimension(unit, size,
				r.getDisplayMetrics()));
	}

	/**
	 * Only the paint changes; no layout or redraw is requested here, and the new size also changes
	 * word measuring for selection.
	 */
	private void setRawTextSize(float size) {
		if (size != textPaint.getTextSize()) {
			textPaint.setTextSize(size);
		}
	}

	public void setTypeface(Typeface tf) {
		if (textPaint.getTypeface() != tf) {
			textPaint.setTypeface(tf);
		}
	}

	public void setTextColor(int color) {
		// A single color becomes a stateless list, so drawableStateChanged will not recompute it.
		textColorStateList = ColorStateList.valueOf(color);
		updateTextColor();
	}

	public void setTextColor(ColorStateList colors) {
		if (colors == null) {
			throw new NullPointerException();
		}
		this.textColorStateList = colors;	
		updateTextColor();
	}

	
	@Override
	public void requestLayout(){
		if(inLayout){
			return;
		}
		else{
			super.requestLayout();
		}
	}

	private ColorStateList textColorStateList;
	private int currentTextColor;

	/**
	 * Resolves the list for the current drawable state with 0 as the fallback, and invalidates
	 * only when the color actually changes.
	 */
	private void updateTextColor() {
		boolean inval = false;
		int color = textColorStateList.getColorForState(getDrawableState(), 0);
		if (color != currentTextColor) {
			currentTextColor = color;
			inval = true;
		}
		if (inval) {
			invalidate();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Stateful lists are re-resolved whenever states such as pressed or focused change.
		if (textColorStateList != null && textColorStateList.isStateful()) {
			updateTextColor();
		}
	}

	

	public TextPaint getPaint() {
		return textPaint;
	}

	/**
	 * Exposes each entry of textRects as a virtual view for touch exploration; ids are 1-based, so
	 * id n maps to textRects.get(n - 1).
	 */
	private class AccDelegate extends ExploreByTouchHelper {

		private String buttonLabel;
		private boolean accessibilityFocused = false;

		public AccDelegate(View forView) {
			super(forView);
			this.buttonLabel = getResources().getString(R.string.button);
		}

		@Override
		protected int getVirtualViewAt(float x, float y) {
			int pos = 1;
			for (RectHolder holder : textRects) {
				if (holder.bounds.contains((int) x, (int) y)) {
					return pos;
				}
				pos++;
			}
			return Integer.MIN_VALUE;
		}

		@Override
		protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
			// Ids 1 through size in textRects order; an empty list reports none.
			int size = textRects.size();
			for (int i = 1; i < size + 1; i++) {
				virtualViewIds.add(i);
			}
		}

		@Override
		protected void onPopulateEventForVirtualView(int virtualViewId,
				AccessibilityEvent event) {
			// Ids past the current regions, possible after textRects is rebuilt, get a
			// single-space description instead of failing on the lookup.
			if(textRects.size() <= virtualViewId-1){
				event.setContentDescription(" ");
			}
			else{
				// The flag follows the type of the latest populated event, so any other event type
				// clears it; onTouchEvent reads it to choose its hit-test.
				if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
					accessibilityFocused = true;
				} 
				else {
					accessibilityFocused = false;
				}

				RectHolder rect = textRects.get(virtualViewId - 1);
				String display;
				// Link regions are prefixed with the localized button label and a space before
				// their text.
				if (rect.clickSpan != null) {
					display = this.buttonLabel + " " + rect.text;
				} else {
					display = rect.text.toString();
				}
				event.setContentDescription(display);
			}
			
		}

		@Override
		protected void onPopulateNodeForVirtualView(int virtualViewId,
				AccessibilityNodeInfoCompat node) {
			if ((virtualViewId >= 1) && (virtualViewId <= textRects.size())) {
				RectHolder rect = textRects.get(virtualViewId - 1);
				String display;
				if (rect.clickSpan != null) {
					display = this.buttonLabel + " " + rect.text;
				} else {
					display = rect.text.toString();
				}
				node.setContentDescription(display);
				node.setBoundsInParent(rect.bounds);
				addClickAction(node);
				node.addAction(4);
				node.setFocusable(true);
			} else {
				// Out-of-range ids still get a description and a 1x1 bounds, since
				// ExploreByTouchHelper rejects nodes without parent bounds.
				node.setContentDescription(" ");
				node.setBoundsInParent(new Rect(0,0,1,1));
			}
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		private void addClickAction(AccessibilityNodeInfoCompat node) {
			// ACTION_CLICK is added only from Jelly Bean on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				node.addAction(AccessibilityNodeInfo.ACTION_CLICK);
			}
		}

		@Override
		protected boolean onPerformActionForVirtualView(int virtualViewId,
				int action, Bundle arguments) {
			boolean handled = false;
			// Only clicks on valid ids are handled; a plain-text region reports the click as
			// handled without doing anything.
			if ((action == AccessibilityNodeInfo.ACTION_CLICK) && (virtualViewId >= 1) && (virtualViewId <= textRects.size())) {
				RectHolder rect = textRects.get(virtualViewId - 1);
				if (rect.clickSpan != null) {
					rect.clickSpan.onClick(FlowLayout.this);
				}
				handled = true;
			}
			return handled;
		}

		public boolean isAccessibilityFocused() {
			return accessibilityFocused;
		}

	}
	
	@Override
	public boolean dispatchHoverEvent(MotionEvent event) {
		// Hover events from touch exploration go to the helper first, falling back to normal
		// dispatch when it does not use them.
		if (accDelegate.dispatchHoverEvent(event)) {
			return true;
		}
		return super.dispatchHoverEvent(event);
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Inflates the selection menu; returning true lets the mode start.
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.selection_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false reports that the menu needed no update.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Search and share start an activity only when one resolves the intent; every listed item,
		// copy included, finishes the mode, which leads to onDestroyActionMode clearing the
		// selection.
		boolean consumed = false;
		switch (item.getItemId()) {
		case R.id.search:
			Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
			intent.putExtra(SearchManager.QUERY, getSelectedText());
			if (intent.resolveActivity(getContext().getPackageManager()) != null) {
				getContext().startActivity(intent);
			}
			consumed = true;
			mode.finish();
			break;
		case R.id.share:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, getSelectedText());
			if (shareIntent.resolveActivity(getContext().getPackageManager()) != null) {
				getContext().startActivity(shareIntent);
			}
			consumed = true;
			mode.finish();
			break;
		case R.id.copy:
			// The text-only clipboard manager takes the selected text as plain text.
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(getSelectedText());
			consumed = true;
			mode.finish();
			break;
		default:
			break;
		}
		return consumed;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Removes every selection span from the runs, forgets the recorded selections and leaves
		// selection mode, so the next touch acts as a normal tap.
		clearSelections();
		lineSelections.clear();
		selecting = false;

	}

	/**
	 * For each spec, finds the runs whose vertical band lies between downY and yPos and highlights
	 * them: a single run as ONLY_LINE, otherwise the first as TOP_LINE, the last as BOTTOM_LINE
	 * and the rest as MIDDLE_LINE; unselected runs lose their spans. With removeAll no run is
	 * marked, so the selection is cleared in every spec.
	 */
	private void updateSelection(float xPos, float yPos, boolean removeAll) {

		for (TextMeasureSpec spec : textSpecs) {
			
			HashMap<TextRun, Boolean> linesSelected = findSelectedLines(spec, yPos, removeAll);

			int selectedLineCount = 0;
			int bottomLineIndex = 0;
			int counter = 0;
			// bottomLineIndex ends as the position of the last selected run in map order, which is
			// the order findSelectedLines inserted them.
			for (TextRun textRun : linesSelected.keySet()) {
				if (linesSelected.get(textRun)) {
					selectedLineCount++;
					bottomLineIndex = counter;
				}
				counter++;
			}

			// A single selected line is handled on its own
			if (selectedLineCount == 1) {
				for (TextRun textRun : linesSelected.keySet()) {
					if (linesSelected.get(textRun)) {
						selectLine(textRun, xPos, yPos, SelectionLine.ONLY_LINE);
					} else {
						deselectLine(textRun);
					}
				}
			}
			else {
				// When no run is selected this branch only deselects.
				counter = 0;
				boolean firstLine = true;
				for (TextRun textRun : linesSelected.keySet()) {
					if (linesSelected.get(textRun)) {
						if (counter == bottomLineIndex) {
							selectLine(textRun, xPos, yPos, SelectionLine.BOTTOM_LINE);
						} else if (firstLine == true) {
							selectLine(textRun, xPos, yPos, SelectionLine.TOP_LINE);
						} else {
							selectLine(textRun, xPos, yPos, SelectionLine.MIDDLE_LINE);
						}
						firstLine = false;
					} else {
						deselectLine(textRun);
					}
					counter++;
				}
			}
		}

		invalidate();
	}

	/**
	 * Each run's band reaches from its own top to the next run's top; the last run reuses the
	 * final gap, or the spec height when that gap is not positive. E.g. tops 0, 20 and 40 give
	 * bands [0,20], [20,40] and [40,60]. The first entry is a placeholder run with empty text, so
	 * it is never selected.
	 */
	private HashMap<TextRun, Boolean> findSelectedLines(TextMeasureSpec spec,
			float yPos, boolean removeAll) {
		
		TextRun lastTextRun = new TextRun(0, 0, 0, 0, 0, 0, 0, "");
		float totalHeight = 0;
		float specTop = getSpecTop(spec);
		HashMap<TextRun, Boolean> linesSelected = new LinkedHashMap<TextRun, Boolean>();
		for (TextRun tr : spec.getTextRuns()) {	
			linesSelected.put(lastTextRun, isLineSelected(yPos, removeAll, 
					specTop + lastTextRun.top, specTop + tr.top, lastTextRun));
			totalHeight = tr.top - lastTextRun.top;
			lastTextRun = tr;
		}
		
		if(totalHeight <= 0){
			totalHeight = spec.getHeight();
		}
		
		linesSelected.put(lastTextRun, isLineSelected(yPos, removeAll, specTop + lastTextRun.top, specTop + lastTextRun.top + totalHeight, lastTextRun));
		return linesSelected;
	}

	/**
	 * Sum of the heights of the non-null specs before target, found by identity; when target is
	 * absent, the total of all specs.
	 */
	private float getSpecTop(TextMeasureSpec target) {
		float top = 0;
		for (TextMeasureSpec spec : textSpecs) {
			if (spec == target) {
				break;
			}
			if (spec != null) {
				top += spec.getHeight();
			}
		}
		return top;
	}
	
	/**
	 * Deselects every run in every spec; the repeated call on the last run after the loop finds
	 * its entry already removed.
	 */
	private void clearSelections(){
		for (TextMeasureSpec spec : textSpecs) {
			TextRun lastTextRun = new TextRun(0, 0, 0, 0, 0, 0, 0, "");
			for (TextRun tr : spec.getTextRuns()) {
				deselectLine(tr);		
				lastTextRun = tr;
			}
			deselectLine(lastTextRun);
			invalidate();
		}
	}

	/**
	 * A run is selected when not clearing, its text is not blank, and its band touches the
	 * vertical span swept from downY to yPos in either direction.
	 */
	private boolean isLineSelected(float yPos, boolean removeAll, float first, float second, TextRun current) {
		return (!removeAll) && (!current.text.toString().trim().isEmpty())
				&& rangesOverlap(downY, yPos, first, second);
	}

	/**
	 * Only runs whose text is a SpannableStringBuilder can be highlighted; old spans are removed
	 * first so each run carries at most one selection. Middle lines take the whole line, the only
	 * line spans from the down x to the current x, and top and bottom lines run from the pointer
	 * lying on them to the far end.
	 */
	private void selectLine(TextRun textRun, float xPos, float yPos, SelectionLine selectionLine) {
		if (textRun.text instanceof SpannableStringBuilder) {
			SpannableStringBuilder span = (SpannableStringBuilder) textRun.text;
			LineSelection existingSelection = lineSelections.get(textRun);
			// If we already exist then we need to remove our current spans
			if (existingSelection != null) {
				span.removeSpan(existingSelection.background);
				span.removeSpan(existingSelection.foreground);
			}
			List<WordBounds> boundaries = getWordBounds(textRun.toString());
			if (selectionLine == SelectionLine.MIDDLE_LINE) {
				applySelectionSpan(textRun, boundaries, span,
						boundaries.get(0).pixelBounds.left,
						boundaries.get(boundaries.size() - 1).pixelBounds.right);
			}
			else if (selectionLine == SelectionLine.ONLY_LINE) {
				applySelectionSpan(textRun, boundaries, span,
						(downX - textRun.left), (xPos - textRun.left));
			}
 
			else if (selectionLine == SelectionLine.TOP_LINE) {
				// A pointer within the top 10 pixels of the view selects the whole top line;
				// otherwise the start is the x of whichever of the down point and the current
				// point is higher, the one lying on the top line.
				if(yPos < 10){
					applySelectionSpan(textRun, boundaries, span, 
							boundaries.get(0).pixelBounds.left,
							boundaries.get(boundaries.size() - 1).pixelBounds.right);
				}
				else if(downY <= yPos){
					applySelectionSpan(textRun, boundaries, span,
							(downX - textRun.left), boundaries.get(
							boundaries.size() - 1).pixelBounds.right);
				}
				else{
					applySelectionSpan(textRun, boundaries, span,
							(xPos - textRun.left), boundaries.get(
							boundaries.size() - 1).pixelBounds.right);
				}
			}

			else if (selectionLine == SelectionLine.BOTTOM_LINE) {
				// Mirrors the top line: near the bottom edge the whole line is selected, otherwise
				// the selection ends at the x of whichever point is lower.
				if(yPos >= getHeight() - 10){
					applySelectionSpan(textRun, boundaries, span, 
							boundaries.get(0).pixelBounds.left,
							boundaries.get(boundaries.size() - 1).pixelBounds.right);
				}
				else if(downY <= yPos){
					applySelectionSpan(textRun, boundaries, span,
							boundaries.get(0).pixelBounds.left,
							(xPos - textRun.left));
				}
				else{
					applySelectionSpan(textRun, boundaries, span,
							boundaries.get(0).pixelBounds.left,
							(downX - textRun.left));
				}
			
			}
		}
	}

	/**
	 * Foreground takes selectedTextColor and background normalTextColor, so selected words show in
	 * inverted colors. findWordRange widens the pixel range to whole words, and the range is
	 * recorded before the spans are set.
	 */
	private void applySelectionSpan(TextRun textRun, List<WordBounds> boundaries, 
			SpannableStringBuilder span, float x, float y) {
		
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(selectedTextColor);
		BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(normalTextColor);
		Pair<Integer, Integer> bounds = findWordRange(x, y, boundaries);
		LineSelection selection = new LineSelection(foregroundColorSpan, backgroundColorSpan,
				bounds.first, bounds.second);
		lineSelections.put(textRun, selection);
		span.setSpan(foregroundColorSpan, bounds.first, bounds.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(backgroundColorSpan, bounds.first, bounds.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Removes both spans and the record only when this run has a recorded selection; other runs
	 * are left alone.
	 */
	private void deselectLine(TextRun textRun) {
		if (textRun.text instanceof SpannableStringBuilder) {
			SpannableStringBuilder span = (SpannableStringBuilder) textRun.text;
			if (lineSelections.containsKey(textRun)) {
				span.removeSpan(lineSelections.get(textRun).background);
				span.removeSpan(lineSelections.get(textRun).foreground);
				lineSelections.remove(textRun);
			}
		}
	}

	/**
	 * Runs without a recorded selection contribute nothing, so with no selection the result is an
	 * empty string.
	 */
	private CharSequence getSelectedText() {
		StringBuilder builder = new StringBuilder();
		// Runs are joined in spec and run order with no separator between them.
		if (textSpecs != null) {
			for (TextMeasureSpec spec : textSpecs) {
				if (spec == null) {
					continue;
				}
				for (TextRun run : spec.getTextRuns()) {
					LineSelection selection = lineSelections.get(run);
					if (selection != null) {
						builder.append(run.text.subSequence(selection.start, selection.end));
					}
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Snaps a horizontal pixel range, ends in either order, to whole words. start is the char
	 * start of the last word whose left edge is at or before the smaller x (0 when that x lies
	 * before the first word); end is the char end of the first word whose right edge lies past the
	 * larger x, else the last word's end. E.g. words at pixels [0,30) and [30,70) with range 35 to
	 * 50 select only the second word.
	 */
	private Pair<Integer, Integer> findWordRange(float xPos1, float xPos2,
			List<WordBounds> wordBounds) {

		int start = 0;
		int end = 0;
		boolean startFound = false;
		boolean endFound = false;
		float first = Math.min(xPos1, xPos2);
		float second = Math.max(xPos1, xPos2);
		WordBounds previous = null;
		for (WordBounds bounds : wordBounds) {
			if (first < bounds.pixelBounds.left) {
				if (previous != null) {
					start = previous.charBounds.start;
				}
				startFound = true;
				break;
			}
			previous = bounds;
		}
		if (!startFound) {
			start = previous.charBounds.start;
		}
		for (WordBounds bounds : wordBounds) {
			if (second < bounds.pixelBounds.right) {
				end = bounds.charBounds.end;
				endFound = true;
				break;
			}
		}
		if (!endFound) {
			end = wordBounds.get(wordBounds.size() - 1).charBounds.end;
		}
		return new Pair<Integer, Integer>(start, end);
	}

	/**
	 * Get the pixel and character bounds of each word in a line
	 */
	private List<WordBounds> getWordBounds(String lineOfText) {
		// Scans the line once, emitting a word at each whitespace character and at the last
		// character; pixel edges are the text widths up to the word's start and through the
		// character that ends it, so the right edge includes a trailing space. E.g. "ab cd" gives
		// character ranges [0,2) and [3,5).
		int cursorPos = 0;
		int wordStart = 0;
		PixelBounds pixelBounds;
		ArrayList<WordBounds> result = new ArrayList<WordBounds>();

		boolean inWhiteSpace = false;
		boolean inWord = false;
		for (char c : lineOfText.toCharArray()) {

			if (Character.isWhitespace(c)
					|| (cursorPos == lineOfText.length() - 1 && !inWhiteSpace)) {
				inWord = false;
				int wordEnd = cursorPos;
				float start = textPaint.measureText(lineOfText, 0, wordStart);
				float end = textPaint.measureText(lineOfText, 0, wordEnd + 1);
				// At the last character the end moves past it, since that character belongs to the
				// word rather than ending it.
				if(cursorPos == lineOfText.length() -1){
					wordEnd = wordEnd + 1;
				}
				pixelBounds = new PixelBounds(start, end);
				result.add(new WordBounds(pixelBounds, new CharBounds(
						wordStart, wordEnd)));
				inWhiteSpace = true;

			} else {
				inWhiteSpace = false;
				if (!inWord) {
					wordStart = cursorPos;
					inWord = true;
				}
			}
			++cursorPos;

		}
		return result;
	}

	/**
	 * Check if two Y ranges intersect; ranges that only touch count as intersecting
	 */
	private static boolean rangesOverlap(float aStart, float aEnd, float bStart, float bEnd) {
		// Each range is first put in order so its ends may come either way round. E.g. [20,10] and
		// [20,30] touch at 20 and count as overlapping.
		float smallA;
		float bigA;
		if (aStart > aEnd) {
			bigA = aStart;
			smallA = aEnd;
		} else {
			bigA = aEnd;
			smallA = aStart;
		}

		float smallB;
		float bigB;
		if (bStart > bEnd) {
			bigB = bStart;
			smallB = bEnd;
		} else {
			bigB = bEnd;
			smallB = bStart;
		}

		float smallestBig = Math.min(bigA, bigB);
		float biggestSmall = Math.max(smallA, smallB);
		if (biggestSmall <= smallestBig) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Takes the first pooled holder under the pool lock, or allocates one when the pool is empty;
	 * callers set bounds by adding offsets to the zeroed rect.
	 */
	private RectHolder getRect() {
		RectHolder result = null;
		synchronized (RECT_POOL) {
			if (RECT_POOL.size() > 0) {
				result = RECT_POOL.get(0);
				RECT_POOL.remove(0);
			}
		}
		if (result == null) {
			result = new RectHolder();
		}
		return result;
	}

	/**
	 * Zeroes each holder, drops its text and span, returns it to the shared pool and empties the
	 * list, so a reused holder starts as an empty rect that onDraw can offset.
	 */
	private void recycleRects(List<RectHolder> oldRects) {
		synchronized (oldRects) {
			for (RectHolder rect : oldRects) {
				rect.bounds.set(0, 0, 0, 0);
				rect.clickSpan = null;
                rect.text = null;
				RECT_POOL.add(rect);
			}
			oldRects.clear();
		}
	}

	/**
	 * Role of a run within a selection, choosing which horizontal limits selectLine applies.
	 */
	public enum SelectionLine {
		ONLY_LINE, TOP_LINE, MIDDLE_LINE, BOTTOM_LINE;
	}

	/**
	 * Track the character start and end of a word
	 *
	 */
	static class CharBounds {
		/**
		 * Character range of a word within its line, end exclusive.
		 */
		public int start, end;

		CharBounds(int start, int end) {
			this.start = start;
			this.end = end;
		}
	}
	
	/**
	 * Horizontal pixel extent of a word, measured from the start of its line with the shared
	 * paint.
	 */
	static class PixelBounds {
		public float left, right;

		PixelBounds(float left, float right) {
			this.left = left;
			this.right = right;
		}
	}

	/**
	 * Pairs a word's pixel extent with its character range so findWordRange can map x positions to
	 * text offsets.
	 */
	static class WordBounds {
		public CharBounds charBounds;
		public PixelBounds pixelBounds;
		
		public WordBounds(PixelBounds pixelBounds, CharBounds charBounds ) {
			this.charBounds = charBounds;
			this.pixelBounds = pixelBounds;
		}
	}
}
