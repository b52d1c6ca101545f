/*
 * Header view that inflates a chosen layout into itself and sets a string passed to bindViewData
 * as the header text.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.SetViewData;

public class TextLinkHeaderLayout extends FrameLayout implements SetViewData {

    private TextView headerText;
    private int layoutResId = -1;

    public TextLinkHeaderLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerText = (TextView) findViewById(R.id.item_layout_text_link_header);
        // Only the view_module_text_link_header layout has its foreground removed.
        if (layoutResId == R.layout.view_module_text_link_header) {
            setForeground(null);
        }
    }

    @Override
    public void setLayoutResId(int layoutResId) {
        // Unlike a one-time setter, a different id clears the children and inflates the new
        // layout; the same id again changes nothing.
        if (this.layoutResId != -1 && this.layoutResId != layoutResId) {
            removeAllViews();
            this.layoutResId = -1;
        }
        if (this.layoutResId == -1) {
            this.layoutResId = layoutResId;
            inflate(getContext(), layoutResId, this);
            onFinishInflate();
        }
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public void bindViewData(Object data, String collectionId) {
        // Data that is not a String is ignored, so the previous text stays.
        if (data instanceof String) {
            headerText.setText((String)data);
        }
    }
}
