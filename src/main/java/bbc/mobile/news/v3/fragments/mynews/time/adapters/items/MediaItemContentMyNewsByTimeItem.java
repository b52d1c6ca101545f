package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

import bbc.mobile.news.v3.common.managers.ItemCollectionManager;

/**
 * A story in a media format (video or audio) of a followed topic in the by time list.
 */
public class MediaItemContentMyNewsByTimeItem extends BaseItemContentMyNewsByTimeItem {

    public MediaItemContentMyNewsByTimeItem(ItemCollectionManager.Response response) {
        super(response);
    }
}
