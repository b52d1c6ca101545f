package bbc.mobile.news.v3.ui.stream;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class VideoFeedLayoutManager extends LinearLayoutManager {
    private Context context;

    public VideoFeedLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(context) {
            @Override public PointF computeScrollVectorForPosition(int targetPosition) {
                return VideoFeedLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // Scrolls so that the centre of the view lands on the centre of the box
            @Override public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Integer division truncates. For example, box 0..1000 and view 600..900 give 500
                // - 750 = -250.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Scales inversely with screen density. For example, at 480 dpi this is 50 / 480 ≈
                // 0.104.
                return 50f / displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Takes the first completely visible item when it is the last visible one or when it is set.
     * Otherwise it averages the first and last visible items, rounding
     * half up, so 3 and 6 give 5.
     */
    public int findCenterItemPosition() {
        int current;
        if (findFirstCompletelyVisibleItemPosition() == findLastVisibleItemPosition()) {
            current = findLastVisibleItemPosition();
        } else if (findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION) {
            current = findFirstCompletelyVisibleItemPosition();
        } else {
            double firstOffset = findFirstVisibleItemPosition() + findLastVisibleItemPosition();
            current = (int) Math.round(firstOffset / 2);
        }
        return current;
    }
}
