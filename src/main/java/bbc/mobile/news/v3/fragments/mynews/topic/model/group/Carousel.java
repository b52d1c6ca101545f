/*
 * Shows a header and, once a collection has loaded, a carousel of it. release() starts the fetch
 * through the helper. On success the collection is stored and handed to the header, and the
 * callback is told to rebuild groups, after which getItems includes the carousel.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import bbc.mobile.news.v3.fragments.mynews.topic.model.CollectionHelper;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Component;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.ui.adapters.chrome.Header;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.ArrayList;
import java.util.List;

public class Carousel implements Group {
    private final Header header;
    private final Component.Callback callback;
    private final CollectionHelper helper;

    private ItemCollection collection;

    public Carousel(Header header, CollectionHelper helper, Component.Callback callback) {
        this.helper = helper;
        this.callback = callback;
        this.header = header;
    }

    /**
     * A new list is built on each call, so before a load finishes it holds only the header.
     */
    @Override public List<Diffable> getItems() {
        List<Diffable> children = new ArrayList<>();
        children.add(header);

        if (collection != null) {
            // Fully qualified because this class shares the simple name Carousel with the adapter
            // item it creates.
            children.add(new bbc.mobile.news.v3.ui.adapters.carousel.Carousel(collection));
        }

        return children;
    }

    @Override public void release() {
        // load errors are ignored
        helper.fetchCollection().subscribe(o -> onCollectionLoaded((ItemCollection) o), throwable -> {});
    }

    void onCollectionLoaded(ItemCollection loadedCollection) {
        collection = loadedCollection;
        header.setCollection(loadedCollection);
        callback.onGroupsChanged();
    }

    @Override public String getItemType() {
        return Carousel.class.getName();
    }

    @Override public String getFingerprint() {
        return helper.getCollectionId();
    }
}
