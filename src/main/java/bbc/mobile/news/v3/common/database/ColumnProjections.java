/*
 * Groups constant column-name arrays, one holder per query. A cursor read by index depends on the
 * order within each array.
 */
package bbc.mobile.news.v3.common.database;

/**
 * The columns each query of {@link DatabaseManager} reads, in the order it reads them.
 */
final class ColumnProjections {

    /**
     * Private constructor, so the class holds constants only.
     */
    private ColumnProjections() {
    }

    static final class ContentColumns {
        static final String[] PROJECTION = { "fetched" };
    }

    static final class EtagColumns {
        static final String[] PROJECTION = { "etag" };
    }

    static final class ContentDataColumns {
        /**
         * Here data is at index 2 and fetched at index 3. Reordering the array shifts those
         * positions.
         */
        static final String[] PROJECTION = { "_id", "type", "data", "fetched" };
    }

    static final class MetricsColumns {
        static final String[] PROJECTION = { "name", "id" };
    }

    static final class VideoHistoryColumns {
        static final String[] PROJECTION = { "vpid", "watched_duration", "total_duration" };
    }
}
