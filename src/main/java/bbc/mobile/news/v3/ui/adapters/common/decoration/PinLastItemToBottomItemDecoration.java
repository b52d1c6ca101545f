package bbc.mobile.news.v3.ui.adapters.common.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PinLastItemToBottomItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final View lastView = parent.getLayoutManager().findViewByPosition(state.getItemCount() - 1);

        // Shifts the view down by the gap: a bottom of 500 in a parent 800 tall moves it 300.
        // Otherwise the translation resets to 0, so a reused view doesn't stay shifted.
        if (lastView != null && lastView.getBottom() < parent.getHeight()) {
            lastView.setTranslationY(parent.getHeight() - lastView.getBottom());
        } else if (lastView != null) {
            lastView.setTranslationY(0);
        }
    }
}
