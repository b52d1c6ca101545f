/*
 * Header view that inflates a given layout into itself and shows the first element of a String[]
 * as its title. setLayoutResId inflates only when the resource changes, then runs onFinishInflate
 * to find the title view and set the foreground. bindViewData relies on that having run first. The
 * theme's selectable item background is the default foreground, and it is removed for the
 * view_module_header layout.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.SetViewData;

/**
 * A convenience view for managing the styling of module header layouts.
 *
 */
public class ItemHeaderLayout extends FrameLayout implements SetViewData {

    /**
     * -1 means no layout has been inflated yet.
     */
    private int layoutResId = -1;
    private TextView titleView;

    public ItemHeaderLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        // Use the theme's selectable item background as the foreground
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(typedArray.getDrawable(0));
        // The TypedArray is recycled once its one drawable has been read.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.item_layout_header_title);

        if (layoutResId == R.layout.view_module_header) {
            setForeground(null);
        }
    }

    @Override
    public void setLayoutResId(int layoutResId) {
        // A different resource clears the children and resets to -1 so the block below inflates
        // again. The same resource keeps the existing views.
        if (this.layoutResId != -1 && this.layoutResId != layoutResId) {
            removeAllViews();
            this.layoutResId = -1;
        }

        if (this.layoutResId == -1) {
            this.layoutResId = layoutResId;
            inflate(getContext(), layoutResId, this);
            // Called directly because inflating into this view does not trigger it.
            onFinishInflate();
        }
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public void bindViewData(Object data, final String collectionId) {
        // Other data types are ignored. titleView is set only by setLayoutResId, so that must run
        // before this method.
        if (data instanceof String[]) {
            String[] stringArray = (String[]) data;
            titleView.setText(stringArray[0]);
        }
    }
}
