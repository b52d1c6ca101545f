/*
 * Concrete content delegate for ItemContentMyNewsByTimeItem rows, using the compact stream item
 * layout. View creation, binding and click handling come from
 * BaseItemContentMyNewsByTimeAdapterDelegate.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.ItemContentMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;

import java.util.List;

public class ItemContentMyNewsByTimeAdapterDelegate extends BaseItemContentMyNewsByTimeAdapterDelegate {

    public ItemContentMyNewsByTimeAdapterDelegate(Context context, ActionCollection actions) {
        super(context, actions, R.layout.module_my_news_stream_itemview_compact);
    }

    @Override
    public boolean isForViewType(@NonNull List<MyNewsByTimeItem> items, int position) {
        // Matching is by item class only; the base bind still picks the normal or inverse theme
        // from the content's format.
        return items.get(position) instanceof ItemContentMyNewsByTimeItem;
    }

    @Override
    protected MyNewsByTimeViewHolder createViewHolder(View view) {
        // The holder type only tells these rows apart and adds nothing to the base holder.
        return new ItemContentMyNewsByTimeViewHolder(view);
    }

    public static class ItemContentMyNewsByTimeViewHolder extends BaseItemContentMyNewsByTimeViewHolder {

        public ItemContentMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
