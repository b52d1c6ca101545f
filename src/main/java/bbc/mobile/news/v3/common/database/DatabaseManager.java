package bbc.mobile.news.v3.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.LruCache;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.database.DatabaseTransactor.ReadTransaction;
import bbc.mobile.news.v3.common.database.DatabaseTransactor.WriteTransaction;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.DistanceCalculator;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemByline;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.model.content.ItemPerson;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.TrevorItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DatabaseManager {

    /**
     * Wraps an ItemContent read from the database so it can be returned where
     * ItemCollectionManager expects a Response.
     */
    public static class DatabaseResponse implements ItemCollectionManager.Response {

        private final ItemContent content;

        public DatabaseResponse(ItemContent content) {
            this.content = content;
        }

        @Override
        public ItemContent getContent() {
            return content;
        }

        /**
         * A database read has no originating network request, so there is no Request to return.
         */
        @Override
        public ItemCollectionManager.Request getRequest() {
            return null;
        }
    }

    /**
     * Checked wrapper for SQLException and IOException raised by the queries below, so callers
     * handle a single exception type.
     */
    public static class DatabaseException extends Exception {
        private static final long serialVersionUID = 1L;

        public DatabaseException(String detailMessage) {
            super(detailMessage);
        }

        public DatabaseException(Throwable th) {
            super(th);
        }
    }

    /**
     * Hook that addContent calls with the collection and the open database while its write
     * transaction is still active, so any rows it writes commit or roll back with the content row.
     */
    public interface ItemLayoutFilter {

        void filter(ItemCollection collection, SQLiteDatabase db) throws IOException;
    }

    // database time to live for downloaded content - 3 days
    private static final long TTL = 259200000L;

    private static final String TAG = DatabaseManager.class.getSimpleName();

    /**
     * Created once by get(Context) while holding LOCK, and shared by every caller after that.
     */
    private static DatabaseManager instance;
    private static final Object LOCK = new Object();

    /**
     * LruCache counts one unit per entry by default, so this holds at most 30 items and evicts the
     * least recently used one.
     */
    private final LruCache<String, ItemContent> contentCache = new LruCache<>(30);

    private final DatabaseTransactor databaseHelper;

    /**
     * Has no default value. addContent uses it whenever it stores an ItemCollection whose
     * relations are non-null, so setItemLayoutFilter must be called before that happens.
     */
    private ItemLayoutFilter itemLayoutFilter;

    private DatabaseManager(Context context) {
        databaseHelper = new DatabaseTransactor(context);
    }

    /**
     * Creates the instance on the first call and queues cleanOldContent on the executor at METRICS
     * priority. Later calls return the existing instance.
     */
    public static DatabaseManager get(Context context) {
        synchronized (LOCK) {
            // A locked or unopenable database thrown while the helper is being built is logged,
            // and the loop tries again while still holding LOCK. The method only returns once an
            // instance exists.
            while (instance == null) {
                try {
                    instance = new DatabaseManager(context);
                    ExecutorManager.getExecutor().submit(new PriorityRunnable() {

                        @Override
                        public void run() {
                            try {
                                instance.cleanOldContent();
                            } catch (Exception e) {
                                BBCLog.e(TAG, "Error while cleaning database", e);
                            }
                        }

                        @Override
                        public Priority getPriority() {
                            return Priority.METRICS;
                        }
                    });
                    return instance;
                } catch (SQLiteDatabaseLockedException | SQLiteCantOpenDatabaseException e) {
                    BBCLog.e(TAG, "Error while cleaning database", e);
                }
            }
        }
        return instance;
    }

    public static DatabaseManager get() {
        return get(ContextManager.getContext());
    }

    @WorkerThread
    public void updateFetchedTime(final String id, final Date fetched) throws DatabaseException {
        databaseHelper.executeWrite(new WriteTransaction() {

            @Override
            protected void write(SQLiteDatabase db) throws DatabaseException {
                beginTransaction(db);
                try {
                    ContentValues values = new ContentValues(1);
                    // Stored as epoch milliseconds, the same unit that queryFetchedTime and
                    // cleanOldContent compare against.
                    values.put("fetched", fetched.getTime());
                    db.update(
                            "content",
                            values,
                            "id = ?",
                            new String[] { String.valueOf(id) });
                    markTransactionSuccessful(db);
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                } finally {
                    endTransaction(db);
                    ContextManager.getContext().getContentResolver()
                            .notifyChange(Uri.parse("bbcnews://" + id), null);
                }
            }
        });

    }

    /**
     * Returns the stored fetch time for contentId, or null when no row exists. Column 0 of the
     * ContentColumns projection is read as epoch milliseconds.
     */
    private Date queryFetchedTime(final String contentId) throws DatabaseException {
        return databaseHelper.executeRead(new ReadTransaction<Date>() {

            @Override
            protected Date read(SQLiteDatabase db) throws DatabaseException {
                Cursor c = null;
                try {
                    c = db.query(
                            "content", ColumnProjections.ContentColumns.PROJECTION,
                            "id = ?", new String[] { contentId }, null, null,
                            null,
                            String.valueOf(1));
                    if (c == null || !c.moveToFirst()) {
                        return null;
                    }

                    return new Date(c.getLong(0));
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    /**
     * Keeps the cache, the metrics and the content table in step for an item that was just
     * fetched. The cache entry is refreshed only when the id is already cached, so storing an item
     * never adds it to the cache. With writeMetrics set, one metrics update is queued for a
     * collection, or one per related topic for any other item. The row is then written, unless the
     * stored copy is newer.
     */
    @WorkerThread
    public void addContent(final ItemContent m, boolean writeMetrics) throws DatabaseException {
        if (contentCache.get(m.getId()) != null) {
            contentCache.put(m.getId(), m);
        }

        if (m instanceof ItemCollection && writeMetrics) {
            // These two collection ids are skipped, so storing them never touches the metrics
            // table.
            if (!"/handrail".equals(m.getId()) && !"/most_popular/news".equals(m.getId())) {
                ExecutorManager.getExecutor().submit(new PriorityRunnable() {
                    @Override
                    public void run() {
                        // Delta 0 and -1 timestamps mean an existing metrics row only gets its
                        // name and last_updated_topic refreshed, with no score or visit change. A
                        // missing row is created with score 0.
                        updateMetrics(m, 0, -1, -1);
                    }

                    @Override
                    public Priority getPriority() {
                        return Priority.METRICS;
                    }

                    public String toString() {
                        return m.getId();
                    }
                });
            }
        } else if (writeMetrics) {
            List<ItemCollection> c = m.getRelatedTopics();
            if (c != null) {
                for (final ItemCollection co : c) {
                    ExecutorManager.getExecutor().submit(new PriorityRunnable() {
                        @Override
                        public void run() {
                            updateMetrics(co, 0, -1, -1);
                        }

                        @Override
                        public Priority getPriority() {
                            return Priority.METRICS;
                        }
                    });
                }
            }
        }

        databaseHelper.executeWrite(new WriteTransaction() {

            @Override
            protected void write(SQLiteDatabase db) throws DatabaseException {
                beginTransaction(db);
                try {
                    // Runs a read inside the open write transaction. A stored time of 1000 against
                    // an incoming 900 returns early. The transaction is then never marked
                    // successful, so nothing is written, although the notification still fires.
                    Date fetchedTime = queryFetchedTime(m.getId());
                    if (fetchedTime != null) {
                        if (fetchedTime.getTime() > m.getFetchedTime().getTime()) {
                            return;
                        }
                        db.update(
                                "content",
                                DatabaseContract.Content.marshall(m, false),
                                "id = ?",
                                new String[] { String.valueOf(m.getId()) });
                        // Removes this parent's old relations rows before the layout filter runs,
                        // so relations from the previous version do not remain alongside the new
                        // ones.
                        db.delete("relations",
                                "parent_id = ?",
                                new String[] { String.valueOf(m.getId()) });
                    } else {
                        // insertOrThrow turns a failed insert into an SQLException, which the
                        // catch below wraps, instead of letting it pass silently as -1.
                        db.insertOrThrow("content", null, DatabaseContract.Content.marshall(m, false));
                    }
                    if (m instanceof ItemCollection && m.getRelations() != null) {
                        itemLayoutFilter.filter((ItemCollection) m, db);
                    }
                    markTransactionSuccessful(db);
                } catch (SQLException | IOException e1) {
                    throw new DatabaseException(e1);
                } finally {
                    endTransaction(db);
                    ContextManager.getContext().getContentResolver()
                            .notifyChange(Uri.parse("bbcnews://" + m.getId()), null);
                }
            }
        });

    }

    /**
     * Same lookup shape as queryFetchedTime, but reads the first column of the Etag projection as
     * a string. Returns null when there is no row.
     */
    private String queryEtag(final String contentId) throws DatabaseException {
        return databaseHelper.executeRead(new ReadTransaction<String>() {

            @Override
            protected String read(SQLiteDatabase db) throws DatabaseException {
                Cursor c = null;
                try {
                    c = db.query(
                            "content", ColumnProjections.EtagColumns.PROJECTION,
                            "id = ?", new String[] { contentId }, null, null,
                            null,
                            String.valueOf(1));
                    if (c == null || !c.moveToFirst()) {
                        return null;
                    }

                    return c.getString(0);
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    /**
     * Loads one content row and unmarshalls it. Ordering by _id with a limit of 1 picks the
     * earliest inserted row if several share the id. Columns 0 to 3 must be the row id, type, data
     * blob and fetched millis, in that order.
     */
    private <T> T queryContent(final String contentId) throws DatabaseException {
        return databaseHelper.executeRead(new ReadTransaction<T>() {

            @Override
            protected T read(SQLiteDatabase db) throws DatabaseException {
                Cursor c = null;
                try {
                    c = db.query(
                            "content", ColumnProjections.ContentDataColumns.PROJECTION,
                            "id = ?", new String[] { contentId }, null, null,
                            "_id",
                            String.valueOf(1));
                    if (c == null || !c.moveToFirst()) {
                        return null;
                    }

                    long rowId = c.getLong(0);
                    String type = c.getString(1);
                    byte[] data = c.getBlob(2);
                    Date fetched = new Date(c.getLong(3));
                    T m = unmarshallItem(rowId, type, data, fetched);

                    return m;
                } catch (SQLException | IOException e1) {
                    throw new DatabaseException(e1);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    /**
     * Picks the model class from the stored type string. Any unrecognised non-null type is logged
     * and decoded as TrevorItem, and a null type yields null. The cast to T is unchecked, so a
     * caller asking for the wrong subtype fails at its own assignment.
     */
    private <T> T unmarshallItem(long rowId, String type, byte[] data, Date fetchedTime) throws IOException {
        Object o = null;
        if ("bbc.mobile.news.collection".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemCollection.class, data, rowId, fetchedTime);
        } else if ("bbc.mobile.news.item".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemContent.class, data, rowId, fetchedTime);
        } else if ("bbc.mobile.news.live_event".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemLiveEvent.class, data, rowId, fetchedTime);
        } else if ("bbc.mobile.news.live_event_ext".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemLiveEventExt.class, data, rowId, fetchedTime);
        } else if ("bbc.mobile.news.image".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemImage.class, data, rowId, fetchedTime);
        } else if ("bbc.mobile.news.video".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemVideo.class, data, rowId, fetchedTime);
        } else if ("bbc.mobile.news.audio".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemAudio.class, data, rowId, fetchedTime);
        } else if ("bbc.mobile.news.person".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemPerson.class, data, rowId, fetchedTime);
        } else if ("bbc.mobile.news.byline".equals(type)) {
            o = DatabaseContract.Content.unmarshall(ItemByline.class, data, rowId, fetchedTime);
        } else if (type != null) {
            BBCLog.w(TAG, "Unexpected item type: " + type);
            o = DatabaseContract.Content.unmarshall(TrevorItem.class, data, rowId, fetchedTime);
        }
        return (T) o;
    }

    /**
     * Deletes content fetched more than TTL ago, together with its relations, in one transaction.
     * Failures are only logged, because this runs as background housekeeping from get().
     */
    @WorkerThread
    private void cleanOldContent() {
        try {
            databaseHelper.executeWrite(new WriteTransaction() {
                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        long time = (new Date().getTime() - TTL);
                        // delete old relations
                        db.execSQL(
                                "DELETE FROM relations WHERE parent_id IN (" +
                                        "SELECT content.id " +
                                        "FROM content " +
                                        "WHERE content.fetched < " + time + ")");
                        // delete old content
                        db.execSQL("DELETE FROM content WHERE content.fetched < " + time);

                        markTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Clean database failed", e);
        }
    }

    /**
     * Read-through cache. On a miss the row is loaded from the database and cached only when
     * found, so missing ids are queried again on every call.
     */
    @WorkerThread
    private <T extends ItemContent> T loadItem(String contentId) throws DatabaseException {
        T m = (T) contentCache.get(contentId);

        if (m == null) {
            m = queryContent(contentId);
            if (m != null) {
                contentCache.put(contentId, m);
            }
        }

        return m;
    }

    @WorkerThread
    public ItemCollection getCollection(String contentId) {
        try {
            return loadItem(contentId);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    @WorkerThread
    public ItemContent getItem(String contentId) {
        try {
            return loadItem(contentId);
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "getItem", e);
            return null;
        }
    }

    /**
     * Looks only in memory and never touches the database, so it can run off a worker thread.
     * Returns null for items not cached by loadItem.
     */
    public ItemContent getItemFromCache(String contentId) {
        return contentCache.get(contentId);
    }

    public void removeItemFromCache(String contentId) {
        contentCache.remove(contentId);
    }

    /**
     * Drops every cached item. Later loads read from the database again.
     */
    public void flushCache() {
        contentCache.evictAll();
    }

    @WorkerThread
    public String getEtag(String contentId) {
        try {
            return queryEtag(contentId);
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "getItem", e);
            return null;
        }
    }

    // Top hits screen

    @Nullable
    @WorkerThread
    public ArrayList<MetricsModel> getSuggested(final int limit) throws DatabaseException {
        // Returns up to limit topics that are not followed, have a score above 5 and were viewed
        // in the last week, highest score first. One row is kept per name. Returns null rather
        // than an empty list when nothing matches.
        return databaseHelper.executeRead(new ReadTransaction<ArrayList<MetricsModel>>() {

            @Override
            protected ArrayList<MetricsModel> read(SQLiteDatabase db) throws DatabaseException {
                Cursor c = null;
                try {
                    c = db.rawQuery("SELECT name, id FROM " + "metrics "
                            +
                            "WHERE " + "metrics.id IN (" +
                            "SELECT " + "metrics.id " +
                            "FROM " + "metrics " +
                            "LEFT JOIN " + "following ON following.content_id = metrics.id " +
                            "WHERE " + "following.content_id IS NULL) " +
                            "AND CAST(" + "metrics.score AS INTEGER) > 5 " +
                            "AND CAST(" + "metrics.last_viewed_topic AS INTEGER) >= "
                            +
                            ( // 7 days ago
                            (new Date().getTime()) - 604800000L) +
                            " GROUP BY " + "metrics.name" + " ORDER BY CAST(" + "metrics.score AS INTEGER)" +
                            " DESC LIMIT " + limit, new String[] {});
                    if (c == null || !c.moveToFirst()) {
                        return null;
                    }
                    ArrayList<MetricsModel> items = new ArrayList<>(c.getCount());
                    do {
                        String name = c.getString(0);
                        String id = c.getString(1);

                        items.add(new MetricsModel(id, name));
                    } while (c.moveToNext());
                    return items;
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    @WorkerThread
    public ArrayList<MetricsModel> getRecentlyVisitedButNotFollowedTopics(final int limit) throws DatabaseException {
        // Returns up to limit topics that are not followed, have a score above 10 and were last
        // visited more than one minute ago, most recent first, or null when none match. The
        // columns are read as name then id, so the MetricsColumns projection must keep that order.
        return databaseHelper.executeRead(new ReadTransaction<ArrayList<MetricsModel>>() {

            @Override
            protected ArrayList<MetricsModel> read(SQLiteDatabase db) throws DatabaseException {
                Cursor c = null;
                try {
                    //the metrics row must not be in the last followed topics

                    String noNewerThanThisUnixTime = String.valueOf(System.currentTimeMillis() - 60 * 1000);
                    c = db.query(
                            "metrics",
                            ColumnProjections.MetricsColumns.PROJECTION,
                            "metrics.id" +
                                    " IN (SELECT " + "metrics.id" +
                                    " FROM " + "metrics" + " LEFT JOIN " + "following ON following.content_id = metrics.id"
                                    + " WHERE " + "following.content_id IS NULL) AND CAST("
                                    + "metrics.score AS INTEGER) > " + "10 AND CAST (" + "metrics.last_visited AS INTEGER)"
                                    + " < ?",
                            new String[] {
                                    noNewerThanThisUnixTime }, null, null, "metrics.last_visited DESC", String.valueOf(limit));
                    if (c == null || !c.moveToFirst()) {
                        return null;
                    }
                    ArrayList<MetricsModel> items = new ArrayList<>(c.getCount());
                    do {
                        String name = c.getString(0);
                        String id = c.getString(1);

                        items.add(new MetricsModel(id, name));
                    } while (c.moveToNext());
                    return items;
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    /**
     * These three helpers keep the begin, mark and end order shared by every write callback. A
     * transaction ended without being marked rolls back.
     */
    private void endTransaction(SQLiteDatabase db) {
        db.endTransaction();
    }

    private void markTransactionSuccessful(SQLiteDatabase db) {
        db.setTransactionSuccessful();
    }

    /**
     * A lock conflict is rethrown as ExecutorManager.DatabaseLockedException, so the executor side
     * can tell it apart from other failures.
     */
    private void beginTransaction(SQLiteDatabase db) {
        try {
            db.beginTransactionNonExclusive();
        } catch (SQLiteDatabaseLockedException e) {
            throw new ExecutorManager.DatabaseLockedException();
        }
    }

    // affect interesting/trending/top hits score
    @WorkerThread
    public void updateMetrics(final ItemContent content, final int delta) {
        // Records a view of content now: lastVisited is -1 and both lastViewed and lastUpdated are
        // the current time. On an existing row this sets last_viewed_topic, adds 1 to visit_count
        // and adds delta to score when delta is positive. A new row starts at score 0, so the
        // first call's delta is not counted.
        try {
            databaseHelper.executeWrite(new WriteTransaction() {

                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        upsertMetricsRow(db, content.getId(), content.getName(), delta, -1, new Date().getTime(),
                                new Date().getTime());

                        markTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Update metrics failed", e);
        }
    }

    // affect interesting/trending/top hits score
    @WorkerThread
    public void updateMetrics(final ItemContent content, final int delta, final long lastVisited, final long lastViewed) {
        // Same as the two-argument form, but the caller supplies the visit and view times. Values
        // of 0 or less leave those columns and visit_count untouched on an existing row.
        try {
            databaseHelper.executeWrite(new WriteTransaction() {

                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        upsertMetricsRow(db, content.getId(), content.getName(), delta, lastVisited, lastViewed,
                                new Date().getTime());

                        markTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Metrics update failed", e);
        }
    }

    /**
     * Plain variant with no meta, no disambiguation and a delta of 0, used by followTopic. It runs
     * in its own write transaction.
     */
    private void upsertMetrics(final String id, final String name, final long lastVisited,
            final long lastViewed, final long lastUpdated) {
        upsertMetricsDetailed(id, name, null, null, lastVisited, lastViewed, lastUpdated, false);
    }

    private void upsertMetricsDetailed(final String id, final String name,
            final String[] meta, final String disambiguationHint,
            final long lastVisited, final long lastViewed, final long lastUpdated,
            final boolean fromSearch) {
        try {
            databaseHelper.executeWrite(new WriteTransaction() {

                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        writeMetricsRow(db, id, name, meta, disambiguationHint, 0, lastVisited, lastViewed,
                                lastUpdated, fromSearch);

                        markTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Metrics update failed", e);
        }
    }

    /**
     * Writes the topics of the search file as metrics rows marked in_search_file, with their
     * alternative names as meta, in one transaction. A locked database throws
     * ExecutorManager.DatabaseLockedException so the caller can retry.
     */
    @WorkerThread
    public void updateMetricsBulk(final List<SearchableTopic> topics) {
        try {
            databaseHelper.executeWrite(new WriteTransaction() {

                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        // One timestamp is shared by every topic in the batch, so all of them get
                        // the same last_updated_topic.
                        long now = new Date().getTime();
                        for (SearchableTopic topic : topics) {
                            writeMetricsRow(db, topic.getId(), topic.getName(), topic.getAlternativeNames(),
                                    topic.getDisambiguationHint(), 0, -1, -1, now, true);
                        }
                        markTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Metrics bulk update failed", e);
        }
    }

    /**
     * Convenience wrapper for callers that already hold an open transaction and have no
     * search-file data.
     */
    private void upsertMetricsRow(SQLiteDatabase db, String id, String name, int delta, long lastVisited,
            long lastViewed, long lastUpdated) {
        writeMetricsRow(db, id, name, null, null, delta, lastVisited, lastViewed, lastUpdated, false);
    }

    /**
     * Inserts or updates the metrics row for id in the caller's transaction. A new row always
     * starts with score 0 and visit_count 0, whatever the delta. An existing row only gets the
     * columns whose arguments carry a value.
     */
    private void writeMetricsRow(SQLiteDatabase db, String id, String name, String[] meta, String disambiguationHint,
            int delta, long lastVisited, long lastViewed, long lastUpdated, boolean fromSearch) {
        // match by id
        Cursor c = null;
        try {
            c = db.query("metrics",
                    new String[] { "_id", "in_search_file" }, "id = ?",
                    new String[] { id },
                    null, null, null);
            // insert
            if (c == null || c.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("id", id);
                cv.put("name", name);
                // Numbers are stored as text. This is why the read queries cast these columns to
                // INTEGER.
                cv.put("score", String.valueOf(0));
                cv.put("visit_count", String.valueOf(0));
                cv.put("last_updated_topic", String.valueOf(lastUpdated));
                cv.put("last_visited", String.valueOf(lastVisited));
                cv.put("last_viewed_topic", String.valueOf(lastViewed));
                cv.put("disambiguation", disambiguationHint);
                if (fromSearch) {
                    cv.put("in_search_file", 1);
                }
                if (meta != null) {
                    // Each entry is followed by a semicolon, so the meta array {"a","b"} is stored
                    // as "a;b;".
                    StringBuilder concat = new StringBuilder();
                    for (String s : meta) {
                        concat.append(s).append(";");
                    }
                    cv.put("meta", concat.toString());
                }
                db.insert("metrics", null, cv);
            } else {
                // update
                String updatedStr = "";
                // Holds the values for the ? placeholders in the order they are appended:
                // disambiguation, name, meta, then id last for the WHERE clause.
                List<Object> bindArgs = new ArrayList<>();

                if (lastVisited > 0) {
                    updatedStr = " ,last_visited = " + lastVisited;
                }
                if (disambiguationHint != null) {
                    updatedStr = " ,disambiguation = ?";
                    bindArgs.add(disambiguationHint);
                }
                if (lastViewed > 0) {
                    updatedStr += " ,last_viewed_topic = " + lastViewed;
                }

                c.moveToFirst();
                int i = c.getColumnIndex("in_search_file");
                // Rows loaded from the search file keep their name. Only rows that are not marked
                // in_search_file take the caller's name.
                if (i < 0 || c.getInt(i) == 0) {
                    updatedStr += " ,name = ?";
                    bindArgs.add(name);
                }
                c.close();

                // Always appended, so the SET list is never just the leading separator and the
                // update always runs.
                updatedStr += " ,last_updated_topic = " + lastUpdated;

                if (meta != null) {
                    StringBuilder concat = new StringBuilder();
                    for (String s : meta) {
                        concat.append(s).append(";");
                    }
                    updatedStr += " ,meta = ?";
                    bindArgs.add(concat.toString());
                }
                // With lastVisited 0, lastViewed 500 and delta 3, the clause becomes "
                // ,last_viewed_topic = 500 ,name = ? ,last_updated_topic = T ,visit_count =
                // visit_count + 1 ,score = score + 3".
                if (lastViewed > 0 || lastVisited > 0) {
                    updatedStr += " ,visit_count = visit_count + 1";
                }

                if (delta > 0) {
                    updatedStr += " ,score = score + " + delta;
                }
                if (fromSearch) {
                    updatedStr += " ,in_search_file =1 ";
                }
                if (!" ,".equals(updatedStr)) {
                    // Drops the leading " ," of the first fragment, so the SET list starts with a
                    // column name.
                    updatedStr = updatedStr.substring(2, updatedStr.length());
                    bindArgs.add(id);
                    db.execSQL("UPDATE metrics SET " + updatedStr + " WHERE id = ?", bindArgs.toArray());
                }

            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

    }

    @WorkerThread
    public void getFollowed(final List<FollowModel> list) {
        try {
            databaseHelper.executeRead(new ReadTransaction<List<FollowModel>>() {

                @Override
                protected List<FollowModel> read(SQLiteDatabase db) throws DatabaseException {
                    list.clear();
                    Cursor c = null;
                    try {
                        c = db.rawQuery(
                                "SELECT following.content_id, metrics.name AS name2," +
                                        " following.name FROM following LEFT JOIN metrics ON following.content_id = metrics.id "
                                        + "ORDER BY following.position ASC",
                                null);

                        if (c.moveToFirst()) {
                            do {
                                String uri = c.getString(0);
                                String title = c.getString(1);
                                // Prefers the name from the joined metrics row, and falls back to
                                // the name saved in following when there is no metrics row.
                                if (title == null) {
                                    title = c.getString(2);
                                }
                                FollowModel model = new FollowModel(title, uri);
                                list.add(model);
                            } while (c.moveToNext());
                        }
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    return list;
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Followed topics read failed", e);
        }
    }

    /**
     * Makes sure a metrics row exists for the topic, then inserts the topic at position after
     * shifting every entry at or after that position down one place. The two steps use separate
     * transactions.
     */
    private void followTopic(final int position, final FollowModel collection) {
        upsertMetrics(collection.getId(), collection.getName(), -1, -1, new Date().getTime());

        try {
            databaseHelper.executeWrite(new WriteTransaction() {

                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        // make space for the topic
                        db.execSQL("UPDATE following SET position= position + 1 WHERE position>=" + position);

                        ContentValues cv = new ContentValues();
                        cv.put("content_id", collection.getId());
                        cv.put("name", collection.getName());
                        cv.put("position", position);
                        // replace overwrites any row that conflicts with a unique constraint,
                        // instead of failing the insert.
                        db.replace("following", null, cv);
                        markTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Follow topic failed", e);
        }
    }

    @WorkerThread
    public void setFollowed(final List<FollowModel> followed) {
        try {
            databaseHelper.executeWrite(new WriteTransaction() {

                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        db.delete("following", null, null);

                        int pos = 0;
                        for (FollowModel m : followed) {
                            ContentValues cv = new ContentValues();
                            cv.put("content_id", m.getId());
                            cv.put("name", m.getName());
                            cv.put("position", pos);
                            db.insert("following", null, cv);
                            pos++;

                            ContentValues cv1 = new ContentValues();
                            cv1.put("id", m.getId());
                            cv1.put("name", m.getName());
                            cv1.put("score", String.valueOf(0));
                            cv1.put("visit_count", String.valueOf(0));
                            cv1.put("last_updated_topic", String.valueOf(0));
                            db.insert("metrics", null, cv1);
                        }
                        markTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                        // In the finally block, so observers of the following URI are notified
                        // whether or not the transaction committed.
                        ContextManager.getContext().getContentResolver()
                                .notifyChange(Uri.parse("bbcnews://following"), null);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Unable to set followed topics", e);
        }
    }

    // Topic overrides

    @WorkerThread
    public void applyTopicOverrides(final FollowingJsonModel.TopicOverride[] topicOverrides) {
        // For each followed topic named by an override, the old id is removed and the new id is
        // put back at the same position. An override with an empty new id only unfollows.
        // Overrides for topics that are not followed are skipped, and one notification is sent if
        // anything changed.
        if (topicOverrides == null || topicOverrides.length == 0) {
            return;
        }

        boolean notifyChange = false;
        Cursor cursor = null;
        for (final FollowingJsonModel.TopicOverride override : topicOverrides) {
            if (override == null) {
                continue;
            }

            final FollowModel collection = new FollowModel(override.getName(), override.getContentIdOld());
            try {
                // get position from database
                cursor = databaseHelper.executeRead(new ReadTransaction<Cursor>() {
                    @Override
                    protected Cursor read(SQLiteDatabase db) throws DatabaseException {
                        return db.query(
                                "following", new String[] {
                                        "position" },
                                "content_id=?", new String[] {
                                        override.getContentIdOld() }, null, null, null);
                    }
                });

                if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {

                    int position = cursor.getInt(0);

                    // unfollow old topic
                    unfollowTopic(position, collection);

                    // follow new topic
                    String id = override.getContentId();
                    if (id != null && id.length() > 0) {
                        collection.setId(override.getContentId());
                        followTopic(position, collection);
                    }
                    notifyChange = true;
                }
            } catch (DatabaseException e) {
                BBCLog.e(TAG, "Topic override failed", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (notifyChange) {
            ContextManager.getContext().getContentResolver().notifyChange(Uri.parse("bbcnews://following"), null);
        }
    }

    /**
     * Deletes the topic by id and closes the gap by moving every later position up one place. Any
     * failure, not only DatabaseException, is logged and swallowed.
     */
    private void unfollowTopic(final int position, final FollowModel collection) {

        try {
            databaseHelper.executeWrite(new WriteTransaction() {

                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        db.delete("following", "content_id=?",
                                new String[] { collection.getId() });
                        db.execSQL("UPDATE following SET position=position - 1 WHERE position > "
                                + position);
                        markTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (Exception e) {
            BBCLog.e(TAG, "Unfollow topic failed", e);
        }

    }

    // Local news

    public List<LocalNewsModel> getCachedLocalNewsModel(final int localNewsCachingRadius,
            final double latitude, final double longitude, final long lifetimeMs) {
        // Returns cached locations fetched within lifetimeMs that lie inside the radius, or null
        // when none match or the read fails. A HashSet drops duplicates as defined by
        // LocalNewsModel equality, so the returned order is not the database order.
        try {
            return databaseHelper.executeRead(new ReadTransaction<List<LocalNewsModel>>() {
                @Override
                protected List<LocalNewsModel> read(SQLiteDatabase db) throws DatabaseException {
                    Cursor c = null;
                    try {
                        long d = new Date().getTime() - lifetimeMs;
                        BBCLog.d("LocationManager", "Looking for entries before " + d);
                        c = db.query("location",
                                new String[] {
                                        "name",
                                        "id",
                                        "lat",
                                        "long"
                                },
                                // only records fetched within the given lifetime
                                "fetched > ?",
                                new String[] { String.valueOf(d) }, null, null, null, null);
                        if (c == null || !c.moveToFirst()) {
                            BBCLog.d("LocationManager", "Could not fetch any results from database");
                            return null;
                        }

                        ArrayList<LocalNewsModel> items = new ArrayList<>(c.getCount());
                        do {
                            String name = c.getString(0);
                            String id = c.getString(1);
                            double latr = c.getDouble(2);
                            double longir = c.getDouble(3);
                            items.add(new LocalNewsModel(name, id, latr, longir));
                        } while (c.moveToNext());
                        BBCLog.d("LocationManager", "Filtering " + items.size() + " items");

                        // keep only the items that fall within the given radius
                        HashSet<LocalNewsModel> l = new HashSet<LocalNewsModel>();
                        for (LocalNewsModel m : items) {

                            double t = DistanceCalculator.distance(m.lat, m.longi, latitude, longitude);
                            // The radius is multiplied by 1000 before it is compared with the
                            // computed distance, so a radius of 5 gives a threshold of 5000.
                            if (t < localNewsCachingRadius * 1000) {
                                BBCLog.d("LocationManager", String.format("Found item %s", m.toString()));
                                l.add(m);
                            }
                        }

                        if (l.size() <= 0) {
                            return null;
                        } else {
                            return new ArrayList<>(l);
                        }
                    } catch (SQLException e) {
                        throw new DatabaseException(e);
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Cached local news model read failed", e);
            return null;
        }
    }

    @WorkerThread
    public void addLocalNewsModel(final LocalNewsModel model) {
        try {
            databaseHelper.executeWrite(new WriteTransaction() {
                @Override
                protected void write(SQLiteDatabase db) throws DatabaseException {
                    beginTransaction(db);
                    try {
                        long rowid = db.insert("location", null,
                                DatabaseContract.Location.marshall(model));
                        if (rowid < 1) {
                            throw new DatabaseException("Could not add to database");
                        }
                        markTransactionSuccessful(db);
                    } catch (Exception e) {
                        BBCLog.e(TAG, "add", e);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Adding local news model failed", e);
        }
    }

    // Video history

    @WorkerThread
    public HashMap<String, VideoHistory> getWatchedHistoryVideos(final String... vpids) throws DatabaseException {
        // Looks up watch history for the given vpids. The selection is one "vpid LIKE ?" per id
        // joined with OR, and the vpids themselves are the bind arguments. Three ids give "vpid
        // LIKE ? OR vpid LIKE ? OR vpid LIKE ?".
        return databaseHelper.executeRead(new ReadTransaction<HashMap<String, VideoHistory>>() {
            @Override
            protected HashMap<String, VideoHistory> read(SQLiteDatabase db) throws DatabaseException {
                Cursor c = null;
                try {
                    String selection = "";
                    for (int i = 0; i < vpids.length; i++) {
                        selection = selection + "vpid LIKE ?";
                        if (i != vpids.length - 1) {
                            selection += " OR ";
                        }
                    }
                    // Distinct rows grouped by vpid, so each vpid maps to one VideoHistory in the
                    // result.
                    c = db.query(
                            true,
                            "video_history",
                            ColumnProjections.VideoHistoryColumns.PROJECTION,
                            selection,
                            vpids,
                            "vpid",
                            null,
                            "date DESC",
                            null);

                    if (c == null) {
                        return null;
                    } else {
                        // Returns an empty map when nothing matches. Null is returned only when
                        // the cursor itself is null.
                        HashMap<String, VideoHistory> items = new HashMap<>(c.getCount());

                        // The cursor starts before the first row, so moveToNext reads from row 0.
                        while (c.moveToNext()) {
                            String vpid = c.getString(0);
                            long watchedDuration = c.getLong(1);
                            long totalDuration = c.getLong(2);
                            items.put(vpid, new VideoHistory(watchedDuration, totalDuration));
                        }

                        return items;
                    }
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    @WorkerThread
    public void addWatchedHistoryVideos(final Map<String, VideoHistory> videoHistories) throws DatabaseException {
        // Inserts one video_history row per map entry, keyed by vpid. No transaction is begun
        // here, so each insert stands on its own.
        databaseHelper.executeWrite(new WriteTransaction() {
            @Override
            protected void write(SQLiteDatabase db) throws DatabaseException {
                try {
                    for (Map.Entry<String, VideoHistory> videoHistoryEntry : videoHistories.entrySet()) {
                        VideoHistory videoHistory = videoHistoryEntry.getValue();

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("vpid", videoHistoryEntry.getKey());
                        contentValues.put("watched_duration", videoHistory.getWatchedDuration());
                        contentValues.put("total_duration", videoHistory.getTotalDuration());

                        db.insert("video_history", null, contentValues);
                    }
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                }
            }
        });
    }

    /**
     * Must be set before addContent stores a collection that has relations, because the filter is
     * called on that path.
     */
    public void setItemLayoutFilter(ItemLayoutFilter mItemLayoutFilter) {
        itemLayoutFilter = mItemLayoutFilter;
    }

}
