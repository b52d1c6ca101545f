/*
 * Backs the item cache with DatabaseManager: get reads a stored item and records a fresh fetch
 * time, and put stores newly downloaded content. A DatabaseException on either write is logged and
 * swallowed, so it does not fail the caller's Observable.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.Date;

import rx.Observable;

class DatabaseItemCache implements ItemCache {

    public static final String TAG = DatabaseItemCache.class.getSimpleName();

    private final DatabaseManager databaseManager;

    public DatabaseItemCache(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }


    @Override
    public Observable<ItemContent> get(ItemMetadata itemMetadata) {
        // The read and the timestamp happen when get is called, while the stored fetch time is
        // written back only when the item is emitted, through doOnNext.
        final ItemContent itemContent = databaseManager.getItem(itemMetadata.id);
        itemContent.setFetchedTime(new Date());
        return Observable.just(itemContent)
                .doOnNext(this::updateFetchedTime);
    }

    void updateFetchedTime(ItemContent itemContent) {
        try {
            databaseManager.updateFetchedTime(itemContent.getId(), itemContent.getFetchedTime());
        } catch (DatabaseManager.DatabaseException e) {
            BBCLog.w(TAG, "Failed to write to database: error " + e.getMessage());
        }
    }

    @Override
    public void put(ItemMetadata itemMetadata, ItemContent itemContent) {

        try {
            // The writeMetrics flag from the metadata is passed to the database unchanged.
            databaseManager.addContent(itemContent, itemMetadata.writeMetrics);
        } catch (DatabaseManager.DatabaseException e) {
            BBCLog.w(TAG, "Failed to write to database: error " + e.getMessage());
        }

    }
}
