/*
 * Content delegate for MediaItemContentMyNewsByTimeItem rows, giving them the inverse compact
 * stream item layout. View creation, binding, theme and clicks follow
 * BaseItemContentMyNewsByTimeAdapterDelegate.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MediaItemContentMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;

import java.util.List;

public class MediaItemContentMyNewsByTimeAdapterDelegate extends BaseItemContentMyNewsByTimeAdapterDelegate {

    public MediaItemContentMyNewsByTimeAdapterDelegate(Context context, ActionCollection actions) {
        super(context, actions, R.layout.module_my_news_stream_itemview_inverse_compact);
    }

    @Override
    public boolean isForViewType(@NonNull List<MyNewsByTimeItem> items, int position) {
        // Only the item's class decides. A media item whose content format is not a media format
        // still gets this layout, but the base bind sets the normal item theme.
        return items.get(position) instanceof MediaItemContentMyNewsByTimeItem;
    }

    @Override
    protected MyNewsByTimeViewHolder createViewHolder(View view) {
        return new MediaItemContentMyNewsByTimeViewHolder(view);
    }

    public static class MediaItemContentMyNewsByTimeViewHolder extends BaseItemContentMyNewsByTimeViewHolder {

        public MediaItemContentMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
