package bbc.mobile.news.v3.ui.stream;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** This item decorator adds a vertical gap beneath every item in the
 * recyclerview.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration{
    private final int spaceHeight;

    /**
     * The value is taken as pixels. The activity passes a dimension resource cast to int, which
     * drops any fraction.
     */
    public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
        this.spaceHeight = mVerticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spaceHeight;
    }
}
