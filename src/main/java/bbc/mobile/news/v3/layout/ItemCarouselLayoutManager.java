/*
 * Lays out carousel pages in a horizontal row. Every child is measured at one fixed pixel width,
 * read from a dimension resource, and the carousel takes the height of the first item plus its
 * vertical padding. onMeasure fetches the view at position 0 and measures it through the
 * overridden measureChildWithMargins, so the sample and the real pages share the same rules.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemCarouselLayoutManager extends LinearLayoutManager {

    /**
     * Pixel width given to every child; getDimensionPixelSize already yields whole pixels, so the
     * later int cast loses nothing.
     */
    private final float pageWidth;
    private final Context context;

    public ItemCarouselLayoutManager(Context context, int pageWidthDimenResId) {
        super(context, HORIZONTAL, false);
        this.context = context;
        pageWidth = context.getResources().getDimensionPixelSize(pageWidthDimenResId);
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        // widthUsed, heightUsed and the child's own margins and layout params are all ignored.
        // Width is forced EXACTLY to pageWidth, and the UNSPECIFIED height lets the child take its
        // natural height.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec((int) pageWidth, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Returning 0 asks for no extra layout space beyond the visible area, even while a smooth
        // scroll is running.
        return 0;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                  RecyclerView.State state,
                  int widthSpec,
                  int heightSpec) {
        // Width comes straight from the parent spec's size whatever its mode, so an UNSPECIFIED
        // spec of size 0 gives a width of 0.
        int width = View.MeasureSpec.getSize(widthSpec);

        View view = null;
        try {
            // An IndexOutOfBoundsException, as with no items, leaves view null so the height falls
            // back to the vertical padding alone.
            view = recycler.getViewForPosition(0);
        } catch (IndexOutOfBoundsException ignored) {
            // ignored
        }

        if (view == null) {
            setMeasuredDimension(width,
                getPaddingTop() + getPaddingBottom());
        } else {
            measureChildWithMargins(view,
                              width,
                              0);

            // The carousel takes this one sample view's height, e.g. padding top 8 + bottom 8 + measured 200
            // gives 216 px.
            final int height = getPaddingTop() + getPaddingBottom() + view.getMeasuredHeight();

            setMeasuredDimension(width,
              height);
        }
    }
}
