/*
 * Common contract for turning request metadata into an Observable of the parsed item.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;

public interface ItemFetcher {

    Observable<ItemContent> fetchItem(final ItemMetadata itemMetadata);

}
