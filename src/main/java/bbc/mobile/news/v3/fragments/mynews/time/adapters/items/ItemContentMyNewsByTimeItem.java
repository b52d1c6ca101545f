package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

import bbc.mobile.news.v3.common.managers.ItemCollectionManager;

/**
 * A story of a followed topic in the by time list.
 */
public class ItemContentMyNewsByTimeItem extends BaseItemContentMyNewsByTimeItem {

    public ItemContentMyNewsByTimeItem(ItemCollectionManager.Response response) {
        super(response);
    }
}
