/*
 * Measures the last item at the list's width with unbounded height. It then sets that item's top
 * offset to whatever height remains after the other attached children.
 */
package uk.co.quarator.chrysalis.settings.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pushes the last item of a list shorter than its view down to the bottom edge.
 */
class PinLastItemToBottomItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers views with no adapter position, such as ones being removed. These and
        // all non-last items keep a zero offset.
        if (position == RecyclerView.NO_POSITION || position != state.itemCount - 1) return
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val above = (0 until parent.childCount).map { parent.getChildAt(it) }.filter { it !== view }.sumOf { it.height }
        // For example, a height of 1000 with no padding, 600 used by other children and a last
        // item of 100 gives a top offset of 300. A full list clamps to 0.
        outRect.top = maxOf(0, parent.height - parent.paddingTop - parent.paddingBottom - above - view.measuredHeight)
    }
}
