package bbc.mobile.news.v3.view;

import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Ensures list views only scroll vertically.
 */
public class VerticalOnlyListView extends ListView {

    /**
     * Per-gesture state: the last touch point and the absolute distance moved on each axis since
     * ACTION_DOWN.
     */
    private float lastTouchX;
    private float lastTouchY;
    private float totalDeltaX;
    private float totalDeltaY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts the totals again, so movement from an earlier gesture never
                // biases the direction check.
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastTouchX = e.getX();
                lastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = e.getX();
                float curY = e.getY();
                // Summing absolute steps means one diagonal jitter doesn't decide the direction;
                // the whole gesture so far does.
                totalDeltaX += Math.abs(curX - lastTouchX);
                totalDeltaY += Math.abs(curY - lastTouchY);
                lastTouchX = curX;
                lastTouchY = curY;
                //If we're going to scroll horizontally, don't do it.
                //Otherwise, let super handle it - and it'll be probably be vertical
                if (totalDeltaX > totalDeltaY) {
                    // Returning false means the list doesn't intercept, so the move still goes on
                    // to the children.
                    return false;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(e);
    }

    protected VerticalOnlyListView() {
        super(null);
    }
}
