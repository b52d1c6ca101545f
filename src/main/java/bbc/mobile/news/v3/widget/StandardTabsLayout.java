/*
 * A horizontal tab bar that inflates one TextView per TabModel and draws its own underline and
 * selection bar. addTab keeps the tabs list and the child views in the same order, which onDraw
 * and setSelectedTab rely on to match model i with child i. Selection lives in each TabModel: a
 * selected tab is made unclickable and gets a "selected" content description, and setSelectedTab
 * moves that state to one index and redraws.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import java.util.ArrayList;

public class StandardTabsLayout extends LinearLayout {

    private LayoutInflater inflater;
    /**
     * Index i here must match child i; adding children by any other route than addTab breaks that
     * pairing.
     */
    private ArrayList<TabModel> tabs = new ArrayList<>();
    private float selectedIndicatorHeight;
    private float dividerHeight;
    private Paint selectedPaint = new Paint();
    private Paint dividerPaint = new Paint();

    public StandardTabsLayout(Context context) {
        super(context);
        init(context, null);
    }

    public StandardTabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StandardTabsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attribute) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int sidePadding = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
        int bottomPadding = 0;
        int topPadding = context.getResources().getDimensionPixelSize(R.dimen.view_tab_margin);
        // Only views built without attributes get bottom padding, half the top padding: a top
        // margin of 16 px gives 16 - 8 = 8 px at the bottom.
        if (attribute == null) {
            bottomPadding = (int) (topPadding - (0.5f * topPadding));
        }
        setPadding(sidePadding, topPadding, sidePadding, bottomPadding);

        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(context.getResources().getDrawable(R.drawable.tab_divider));

        inflater = LayoutInflater.from(context);

        Resources r = getResources();
        // Heights are converted from dp to pixels once: at a density of 2.0 the selection bar is 8
        // px and the underline 2 px.
        selectedIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                                                            r.getDisplayMetrics());
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                                                  r.getDisplayMetrics());
        selectedPaint.setColor(Color.BLACK);
        dividerPaint.setColor(0xFFCECECE);
        // LinearLayout skips onDraw by default; this turns drawing back on so the underlines and
        // selection bar appear.
        setWillNotDraw(false);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Pressed state is ignored for the whole tab bar.
    }

    public void addTab(TabModel tabModel) {
        tabs.add(tabModel);

        TextView tab = (TextView) inflater.inflate(R.layout.standard_tab_layout, this, false);
        // On phones in portrait, each tab gets weight 1 and weightSum equals the
        // tab count, so 3 tabs take a third each.
        if (!getResources().getBoolean(R.bool.is_tablet) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tab.setLayoutParams(  new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // weightSum grows with each added tab, so earlier tabs shrink to share the width;
            // outside phone portrait the inflated layout params are kept and no weights apply.
            setWeightSum(tabs.size());
        }

        tab.setText(tabModel.getTitle());
        tab.setOnClickListener(tabModel.getClickListener());

        // The selected tab takes no clicks, so tapping the current tab does nothing.
        if (tabModel.isSelected()){
            tab.setClickable(false);
            tab.setContentDescription(getResources().getString(R.string.selected_tab, tabModel.getTitle()));
        } else {
            tab.setClickable(true);
            tab.setContentDescription(getResources().getString(R.string.unselected_tab, tabModel.getTitle()));
        }
        addView(tab);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The divider drawables set in init are drawn by LinearLayout and are not children, so
        // getChildAt(i) is still tab i. The 4 dp selection bar is drawn over the 1 dp underline at
        // the same bottom edge.
        for (int i = 0; i < tabs.size(); i++) {
            TabModel tabModel = tabs.get(i);
            View child = getChildAt(i);

            // Thin line along the bottom of each tab
            canvas.drawRect(child.getLeft(), child.getBottom() - dividerHeight,
                            child.getRight(), child.getBottom(), dividerPaint);

            if (tabModel.isSelected()) {
                canvas.drawRect(child.getLeft(), child.getBottom() - selectedIndicatorHeight,
                                child.getRight(), child.getBottom(), selectedPaint);
            }
        }
    }

    /**
     * Every tab is first reset to unselected, so at most one remains selected afterwards even if
     * several were created selected. An index outside the tab list throws from the list lookup
     * before anything is redrawn.
     */
    public void setSelectedTab(int selectedTab) {
        for (int i = 0; i < tabs.size(); i++) {
            TabModel m = tabs.get(i);
            View c = getChildAt(i);
            m.setSelected(false);
            if (c != null) {
            	c.setClickable(true);
            	c.setContentDescription(getResources().getString(R.string.unselected_tab, m.getTitle()));
            }
        }
        TabModel m = tabs.get(selectedTab);
        View c = getChildAt(selectedTab);
        m.setSelected(true);
        if (c != null) {
            c.setClickable(false);
            c.setContentDescription(getResources().getString(R.string.selected_tab, m.getTitle()));
        }
        invalidate();
    }

    public static class TabModel {
        private String title;
        private boolean selected;
        private View.OnClickListener clickListener;

        public TabModel(String title, boolean selected, View.OnClickListener listener) {
            this.title = title;
            this.selected = selected;
            this.clickListener = listener;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
