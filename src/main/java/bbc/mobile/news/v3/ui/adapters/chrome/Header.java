/*
 * List item for a section header holding an id, a title and an optional collection attached after
 * construction. Type and fingerprint are the class name plus id, so headers with different ids are
 * different items and view types.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

public class Header implements Diffable {

    private final String id;
    private final String title;
    /**
     * Null until setCollection is called; while null, HeaderDelegate ignores clicks on this
     * header.
     */
    private ItemCollection collection;

    public Header(String id, String header) {
        this.id = id;
        this.title = header;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public ItemCollection getCollection() {
        return collection;
    }

    public void setCollection(ItemCollection collection) {
        this.collection = collection;
    }

    @Override
    public String getItemType() {
        return Header.class.getName() + id;
    }

    @Override
    public String getFingerprint() {
        return Header.class.getName() + id;
    }
}
