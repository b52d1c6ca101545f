/*
 * Item layout for a most-popular list that adds a rank number label. bindViewData picks the
 * inverse item theme for media content, binds the wrapped model through ItemLayout and stores the
 * data. setLayoutResId looks up the position label. Both methods call applyTheme, so the label is
 * filled whichever of them runs last.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.layout.layoutables.MostPopularLayoutable.MostPopularData;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.ItemLayout;

/**
 * Most Popular module layout.
 */
public class MostPopularLayout extends ItemLayout {

    private TextView positionView;

    /**
     * The last data bound; kept so applyTheme can fill the label again after a layout change.
     */
    private MostPopularData mostPopularData;

    public MostPopularLayout(Context context) {
        super(context);
        setSelectableForeground(context, null);
    }

    /**
     * Only passes the call on to ItemLayout.
     */
    @Override
    public void setSelectableForeground(Context context, AttributeSet attrs) {
        super.setSelectableForeground(context, attrs);
    }

    @Override
    public void setLayoutResId(int layoutResId) {
        super.setLayoutResId(layoutResId);

        // The label is looked up again after each layout change, so positionView refers to the
        // current children.
        positionView = (TextView) findViewById(R.id.item_layout_position);
        applyTheme();
    }

    @Override
    public void bindViewData(Object data, String collectionId) {
        if (data instanceof MostPopularData) {
            MostPopularData mostPopularData = (MostPopularData) data;
            final int theme;
            // The inverse theme is used only for ItemContent in a media format; every other
            // content type gets the standard item theme.
            if (mostPopularData.model.getContent() instanceof ItemContent &&
                    InternalTypes.isMediaFormat(((ItemContent) mostPopularData.model.getContent()).getFormat())) {
                theme = R.style.AppTheme_Inverse_Item;
            } else {
                theme = R.style.AppTheme_Item;
            }
            super.setTheme(theme);
            super.bindViewData(mostPopularData.model, collectionId);
            this.mostPopularData = mostPopularData;
            applyTheme();
        }
    }

    private void applyTheme() {
        // Does nothing until both the label view and the data exist.
        if (positionView != null && mostPopularData != null) {
            // Position 0 means no rank, so the label is cleared and hidden; position 3, for
            // example, shows "3".
            if (mostPopularData.position != 0) {
                positionView.setText(String.valueOf(mostPopularData.position));
                positionView.setVisibility(VISIBLE);
            } else {
                positionView.setText(null);
                positionView.setVisibility(GONE);
            }
        }
    }
}
