/*
 * Provides a vertical RecyclerView whose rows can be reordered by dragging. A touch on the right
 * fifth of a row copies that row into a bitmap, finger moves shift the bitmap, and lifting the
 * finger reports the source and target adapter positions to a DropListener. dispatchTouchEvent
 * drives the drag and swallows events while the bitmap exists, drawChild slides the other rows to
 * open a gap, and draw paints the bitmap on top. Near the top or bottom edge a self-reposting
 * Runnable on the view's Handler scrolls the list. Several methods cast the layout manager to
 * LinearLayoutManager, and setDragBounds limits which positions take part.
 */
package bbc.mobile.news.v3.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import bbc.mobile.news.v3.R;

public class VerticalOnlyListViewReorderable extends RecyclerView {

    public static final String TAG = VerticalOnlyListViewReorderable.class.getSimpleName();
    /**
     * Height in pixels of the band at the top and at the bottom of the view where a drag starts
     * auto-scrolling; fixed at 160dp in the constructor.
     */
    private final int scrollZoneHeight;
    private Bitmap dragBitmap; //Bitmap of the dragged item
    private float dragTop;  //Top location of the dragged item
    private float lastTouchY;   //Last touch Y coordinate
    private float autoScrollSpeed;
    private int dragViewHeight; //Height of the dragged item
    private int dragIndex = -1; //Adapter position of the item we're dragging
    private int offsetStep = 1; //How much to change the offset of the item when swapping positions
    /**
     * Allocated at drag start with one zero slot per adapter item; drawChild moves each entry
     * toward its target by offsetStep per frame.
     */
    private int[] childOffsets; //Offests of each child, such that we can expand the list where the item is to be dropped

    private DropListener dropListener;
    private final Handler handler = new Handler();
    private final Paint paint = new Paint();
    /**
     * Range of adapter positions that may be dragged or shifted: boundTop is inclusive,
     * boundBottom exclusive, and -1 means no limit on that side, so top 2 and bottom 5 allow
     * positions 2, 3 and 4.
     */
    private int boundTop = -1;
    private int boundBottom = -1;
    private boolean isDraggingEnabled = true;
    /**
     * While a drag sits in a scroll zone, this re-places the row at the view's vertical centre
     * autoScrollSpeed pixels higher every 50ms, so a positive speed reveals later rows and a
     * negative one earlier rows; it reposts itself only while it finds a row within bounds.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int pos = findPositionAt(0, getHeight() / 2);
            // Try 64 pixels lower, if the center is in a divider
            if (pos == -1) {
                pos = findPositionAt(0, getHeight() / 2 + 64);
            }
            if (pos != -1 && !isOutOfBounds(pos)) {
                // Scroll now
                View v = getChildAt(pos - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                if (v != null) {
                    int top = v.getTop();
                    // The same row is anchored speed pixels higher, which scrolls the list; a row
                    // with top 300 and speed 20 is placed with its top at 280.
                    scrollToPositionWithOffset(pos, (int) (top - autoScrollSpeed));
                }
                // Repeat shortly
                handler.postDelayed(this, 50);
            }
        }
    };

    public VerticalOnlyListViewReorderable(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAlpha(0xE0);

        // Both sizes are given in dp and converted to pixels for the screen density, so the scroll
        // zone and the per-frame row shift look the same on every screen.
        scrollZoneHeight = (int) dpToPx(160);
        offsetStep = (int) dpToPx(6);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setIsDraggingEnabled(boolean draggingEnabled) {
        this.isDraggingEnabled = draggingEnabled;
    }

    public void setDragBounds(int top, int bottom) {
        this.boundTop = top;
        this.boundBottom = bottom;
    }

    /**
     * Returns -1 when the point hits no child, such as a gap or divider between rows.
     */
    private int findPositionAt(int x, int y) {
        View v = findChildViewUnder((float) x, (float) y);
        return v == null ? -1 : getLayoutManager().getPosition(v);
    }

    /**
     * -1 always counts as out of bounds, so a miss from findPositionAt can neither start a drag
     * nor shift a row.
     */
    private boolean isOutOfBounds(int index) {
        return index == -1
                || (boundBottom != -1 && boundBottom <= index)
                || (boundTop != -1 && index < boundTop);
    }

    private void scrollToPositionWithOffset(int index, int offset) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(index, offset);
    }

    /**
     * Runs the drag before RecyclerView sees the event: DOWN may start a drag, MOVE moves the
     * bitmap and sets the auto-scroll speed, and any other action ends the drag and fires onDrop.
     * While dragBitmap is non-null, events are consumed and not passed to super, so the list does
     * not scroll under the finger.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent e) {
        boolean handled = false;

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isDraggingEnabled) {
                    break;
                }

                int x = (int) e.getX();
                int y = (int) e.getY();
                // Reset first so a touch that starts no drag leaves drawChild on its plain path.
                dragIndex = -1;
                int index = findPositionAt(x, y);
                if (isOutOfBounds(index)) {
                    break;
                }
                View itemView = getChildAt(index - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                View undoView = itemView.findViewById(R.id.button_undo);

                if (undoView.getVisibility() == View.VISIBLE) {
                    //If we click on the undo for the channel, we should not start the drag
                    break;
                }

                // The touch starts a drag only at or right of 80% of the row's right edge; with
                // right 1000 the touch x must be at least 800.
                float above = itemView.getRight() * 0.8f;
                // Dragging only starts from the right-hand part of the item
                if (!(e.getX() < above)) {
                    dragIndex = index;
                    lastTouchY = e.getY();
                    dragViewHeight = itemView.getHeight();
                    dragTop = itemView.getTop();
                    // The drawing cache is switched on just long enough to copy it into the bitmap
                    // that draw paints while the finger moves.
                    itemView.setDrawingCacheEnabled(true);
                    dragBitmap = Bitmap.createBitmap(itemView.getDrawingCache());
                    itemView.setDrawingCacheEnabled(false);
                    // Each row starts unshifted, because the array is sized to the adapter's item
                    // count and holds only zeros.
                    childOffsets = new int[getAdapter().getItemCount()];
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {
                    float top = e.getY();
                    // dragTop moves by the same delta as the finger, so the point that was grabbed
                    // stays under it.
                    dragTop += top - lastTouchY;
                    lastTouchY = top;
                    handler.removeCallbacks(autoScrollRunnable);
                    autoScrollSpeed = 0;
                    // diff is how far the finger has entered the bottom zone, and the speed grows
                    // linearly to 50 at the edge: with height 1000 and zone 400, y=800 gives diff
                    // 200 and speed (int)(50*200/400)=25, while y=100 at the top gives
                    // -(int)(50*300/400)=-37.
                    int diff = (int) lastTouchY - (getHeight() - scrollZoneHeight);
                    if (diff > 0) {
                        autoScrollSpeed = (int) (50f * diff / scrollZoneHeight);
                    } else if (lastTouchY < scrollZoneHeight) {
                        autoScrollSpeed = -(int) (50f * (scrollZoneHeight - lastTouchY) / scrollZoneHeight);
                    }
                    if (autoScrollSpeed != 0) {
                        // The runnable was removed above, so only one is queued and it uses the
                        // newest speed.
                        handler.post(autoScrollRunnable);
                    }
                    invalidate();
                }
                break;
            // Any action other than DOWN or MOVE, including UP and CANCEL, ends an active drag.
            default:
                if (dragBitmap != null) {
                    handled = true;
                    dragBitmap = null;
                    int deskTop = (int) e.getX();
                    // The drop target is the row under the bitmap's vertical centre at the
                    // finger's x; dragTop 500 and height 100 probe y=550. On a miss, a bitmap top
                    // above 0 drops at the last position, otherwise at position 0.
                    int edgeTop = (int) dragTop + dragViewHeight / 2;
                    int hoverIndex = findPositionAt(deskTop, edgeTop);
                    if (hoverIndex == -1) {
                        hoverIndex = dragTop > 0 ? childOffsets.length - 1 : 0;
                    }
                    dropListener.onDrop(dragIndex, hoverIndex);
                    // Clearing dragIndex sends drawChild back to plain drawing, so the offsets
                    // stop being applied.
                    dragIndex = -1;
                    handler.removeCallbacks(autoScrollRunnable);
                    autoScrollSpeed = 0;
                    invalidate();
                    return handled;
                }
        }
        // Outside a finished drop, events are swallowed while a drag is running and otherwise go
        // to RecyclerView as usual.
        if (dragBitmap != null) {
            handled = true;
        } else {
            handled = super.dispatchTouchEvent(e);
        }
        return handled;
    }

    /**
     * During a drag, the dragged row is skipped, since draw paints its bitmap instead. Each other
     * in-bounds row gets a target shift of one drag height: rows above whose centre lies below the
     * bitmap top move down, and rows below whose centre lies above the bitmap bottom move up.
     */
    @Override
    public boolean drawChild(Canvas canvas, View view, long time) {
        boolean more;
        if (dragIndex == -1) {
            more = super.drawChild(canvas, view, time);
        } else {
            // First get which view it is by getting the index and adding the first visible position
            int viewHolderViewIndex = indexOfChild(view);
            // Child index plus first visible position gives the adapter position that indexes
            // childOffsets.
            int i = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() + viewHolderViewIndex;
            if (i == dragIndex || childOffsets.length <= i) {
                // It is dragging position or out of offsets range
                more = false;
            } else {
                // It is other view
                int dy = 0;
                int top = view.getTop();
                int hafHeight = view.getHeight() / 2;
                if (!isOutOfBounds(i)) {
                    if (i < dragIndex) {
                        // The view is above the dragged one, the halfway point is its centerY and the half height
                        int viewCenterY = top + hafHeight;
                        if (viewCenterY > (int) dragTop) {
                            dy = dragViewHeight;
                        }
                    } else if (i > dragIndex) {
                        // The view is below the dragged one, the halfway point is its centerY and the half height
                        int viewCenterY = top + hafHeight;
                        if (viewCenterY < (int) dragTop + dragViewHeight) {
                            dy = -dragViewHeight;
                        }
                    }
                }
                // Gradually increment the offset in small amounts until it shifts the list to where it should
                // be after the drop
                int oldDy = childOffsets[i];
                // The shift eases toward its target: with target 120, old 0 and step 18 this frame
                // draws at 18, and each later frame, triggered by the delayed invalidate, adds 18
                // until 120 is reached.
                int change = dy - oldDy;
                if (change > 0) {
                    // Step towards the target offset
                    dy = Math.min(dy, oldDy + offsetStep); // going down
                    postInvalidateDelayed(50);
                } else if (change < 0) {
                    // Step towards the target offset
                    dy = Math.max(dy, oldDy - offsetStep); // going up
                    postInvalidateDelayed(50);
                }
                // Stored before drawing so the next frame steps on from this value.
                childOffsets[i] = dy;
                if (dy != 0) {
                    canvas.translate(0, dy);
                }

                // The canvas translation is undone afterwards so it moves only this child.
                more = super.drawChild(canvas, view, time);

                if (dy != 0) {
                    canvas.translate(0, -dy);
                }
            }
        }


        return more;
    }

    /**
     * Paints the dragged bitmap over the children at dragTop, never above 0, and never lower than
     * the top of the child at index last-minus-first visible position when that child exists,
     * using the 0xE0 alpha set in the constructor.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (dragBitmap != null) {
            float y = Math.max(dragTop, 0);
            int pos = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            if (pos > 0 && pos < getChildCount()) {
                View lastView = getChildAt(pos);
                y = Math.min(y, lastView.getTop());
            }
            canvas.drawBitmap(dragBitmap, 0, (int) y, paint);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(@NonNull AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Initialising any accessibility event also cancels a pending auto-scroll tick.
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Receives the adapter position that was picked up and the position under the bitmap's centre
     * at drop; this view does not reorder the adapter itself.
     */
    public interface DropListener {
        void onDrop(int from, int to);
    }
}
