/*
 * Stores and re-reads parsed items by ItemMetadata; the network fetcher reads it on a 304 answer.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;

public interface ItemCache {

    Observable<ItemContent> get(ItemMetadata itemMetadata);

    void put(ItemMetadata itemMetadata, ItemContent content);

}
