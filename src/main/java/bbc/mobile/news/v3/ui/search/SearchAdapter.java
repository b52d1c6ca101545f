/*
 * Builds the RecyclerView adapter for search results, which renders a List of Diffable items by
 * handing each item to a delegate registered in the constructor. The constructor registers the
 * delegates once, in a fixed order, and then installs an empty list. After that, the list can be
 * replaced through the inherited setItems.
 */
package bbc.mobile.news.v3.ui.search;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.ui.adapters.cards.content.ContentCardAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.cards.content.DateFormatFactory;
import bbc.mobile.news.v3.ui.adapters.cards.message.MessageCardAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.chipset.ChipSetAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.progress.ProgressBarAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.subheading.SubheaderAdapterDelegate;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

final class SearchAdapter extends ListDelegationAdapter<List<Diffable>> {

    SearchAdapter(final Context context,
                  final ImageManager imageManager) {

        // Registration order sets each delegate's view type number and the order in which
        // delegates are asked to claim an item. Reordering these calls can therefore change which
        // delegate wins when more than one would accept the same item.
        delegatesManager.addDelegate(new ChipSetAdapterDelegate());
        // Four content card delegates cover the row and grid-cell layouts, each in the normal and
        // inverse theme; each one gets its own date formatter from the factory.
        delegatesManager.addDelegate(new ContentCardAdapterDelegate(context,
                R.layout.item_card_row,
                R.style.AppTheme,
                imageManager,
                DateFormatFactory.createDateFormatter()));
        delegatesManager.addDelegate(new ContentCardAdapterDelegate(context,
                R.layout.item_card_row,
                R.style.AppTheme_Inverse,
                imageManager,
                DateFormatFactory.createDateFormatter()));
        delegatesManager.addDelegate(new ContentCardAdapterDelegate(context,
                R.layout.item_card_grid_cell,
                R.style.AppTheme,
                imageManager,
                DateFormatFactory.createDateFormatter()));
        delegatesManager.addDelegate(new ContentCardAdapterDelegate(context,
                R.layout.item_card_grid_cell,
                R.style.AppTheme_Inverse,
                imageManager,
                DateFormatFactory.createDateFormatter()));
        delegatesManager.addDelegate(new SubheaderAdapterDelegate());
        delegatesManager.addDelegate(new ProgressBarAdapterDelegate());
        delegatesManager.addDelegate(new MessageCardAdapterDelegate(R.style.AppTheme));

        // Starts with an empty list, so the adapter shows no rows until items are set.
        setItems(new ArrayList<>());
    }
}
