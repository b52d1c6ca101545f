/*
 * Adds a last-updated label and a pair of title views (normal and error) to the base newstream
 * banner. setHeader writes the title into both title views before handing off to the base class.
 * showCollectionInfo lets the base class update first and then fills the last-updated label. The
 * annotated views must be bound before either setter is called.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.content.ItemCollection;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.List;

/**
 * A default implementation of a newstream banner showing a title and the last updated time.
 */
public class DefaultNewstreamBanner extends BaseNewstreamBanner {

    @BindView(R.id.item_layout_last_updated)
    TextView mLastUpdatedView;
    @BindViews({R.id.newstream_promo_title, R.id.newstream_promo_error_title})
    List<TextView> mTitleViews;

    public DefaultNewstreamBanner(Context context) {
        super(context);
    }

    @Override
    public void setHeader(String title, String subtitle) {
        // Both the normal and error title views get the same text, so whichever one is on screen
        // shows the current title.
        ButterKnife.apply(mTitleViews, Setters.textSetter, title);
        // The button string is joined directly to the title with no separator added, and the
        // result is used as the accessibility description.
        ButterKnife.apply(mTitleViews, Setters.contentDescriptionSetter, getContext().getString(R.string.button) + title);

        super.setHeader(title, subtitle);
    }

    @Override
    public void showCollectionInfo(ItemCollection collection, String lastUpdated, String counterInfo) {
        super.showCollectionInfo(collection, lastUpdated, counterInfo);

        ButterKnife.apply(mLastUpdatedView, Setters.textSetter, lastUpdated);
        // The last-updated value is joined the same way after the last_updated string, with no
        // separator added.
        ButterKnife.apply(mLastUpdatedView, Setters.contentDescriptionSetter, getContext().getString(R.string.last_updated) + lastUpdated);
    }
}
