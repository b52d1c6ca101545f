/*
 * Supplies the followed items as a stream of responses ordered by time, ascending.
 */
package bbc.mobile.news.v3.common.managers;

import java.util.List;

import rx.Observable;

public interface FollowedItemManager {
    Observable<List<ItemCollectionManager.Response>> itemsOrderedByTimeAscending();
}
