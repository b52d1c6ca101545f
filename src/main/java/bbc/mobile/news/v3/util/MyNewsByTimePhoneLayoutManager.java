/*
 * Lays out RecyclerView items vertically. Default item params span the full width, with the
 * standard margin on both sides and half of it above and below each item.
 */
package bbc.mobile.news.v3.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import bbc.mobile.news.v3.R;

public class MyNewsByTimePhoneLayoutManager extends LinearLayoutManager {

    private int margin;

    public MyNewsByTimePhoneLayoutManager(Context context) {
        super(context);
        margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // The half margins add up to one full margin between neighbours. For example, a 16 px
        // margin gives 8 px above and below each item, so 16 px separate items, and an odd margin
        // rounds down.
        lp.topMargin = margin / 2;
        lp.bottomMargin = margin / 2;
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        return lp;
    }
}
