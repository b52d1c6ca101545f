/*
 * SQLiteOpenHelper for news.db at schema version 1. It creates six tables and two indexes on first
 * open. Read and write transactions are abstract classes whose single method receives the one
 * writable database opened in the constructor. executeRead and executeWrite pass that database in
 * and let DatabaseException propagate. Any begin or commit is left to the transaction subclass.
 */
package bbc.mobile.news.v3.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app database, creating its tables on first use, and runs reads and writes against it.
 * The database is opened on construction, so a locked or unopenable file fails there.
 */
public class DatabaseTransactor extends SQLiteOpenHelper {

    /**
     * When the version is raised, SQLiteOpenHelper calls onUpgrade for existing databases instead
     * of onCreate.
     */
    private static final String DATABASE_NAME = "news.db";
    private static final int DATABASE_VERSION = 1;

    private final SQLiteDatabase database;

    public DatabaseTransactor(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Set before the first open so the connection opened next uses write-ahead logging, which
        // lets reads run alongside a write.
        setWriteAheadLoggingEnabled(true);
        // On a fresh install this open runs onCreate. The same connection then serves every later
        // read and write.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE content (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL, type TEXT,"
                + " etag TEXT, date INTEGER, fetched INTEGER, data BLOB, meta TEXT)");
        // content.id is not unique, so the index speeds lookups that may match several rows.
        db.execSQL("CREATE INDEX content_id ON content (id)");
        db.execSQL("CREATE TABLE relations (_id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id TEXT NOT NULL,"
                + " child_id TEXT NOT NULL, primary_type TEXT, secondary_type TEXT)");
        db.execSQL("CREATE INDEX relations_parent_id ON relations (parent_id)");
        // In metrics, last_visited and last_viewed_topic default to -1, while score, visit_count,
        // last_updated_topic and in_search_file default to 0.
        db.execSQL("CREATE TABLE metrics (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL UNIQUE, name TEXT,"
                + " score INTEGER DEFAULT 0, visit_count INTEGER DEFAULT 0, last_updated_topic INTEGER DEFAULT 0,"
                + " last_visited INTEGER DEFAULT -1, last_viewed_topic INTEGER DEFAULT -1, disambiguation TEXT,"
                + " in_search_file INTEGER DEFAULT 0, meta TEXT)");
        db.execSQL("CREATE TABLE following (_id INTEGER PRIMARY KEY AUTOINCREMENT, content_id TEXT NOT NULL UNIQUE,"
                + " name TEXT, position INTEGER)");
        db.execSQL("CREATE TABLE location (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, id TEXT,"
                + " lat REAL, long REAL, fetched INTEGER)");
        // date defaults to the insert time, stored as SQLite's CURRENT_TIMESTAMP UTC text.
        db.execSQL("CREATE TABLE video_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, vpid TEXT NOT NULL,"
                + " watched_duration INTEGER, total_duration INTEGER, date TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one version so far.
    }

    /**
     * Runs on the caller's thread. The transaction's result and exceptions pass through unchanged.
     */
    public <T> T executeRead(ReadTransaction<T> transaction) throws DatabaseManager.DatabaseException {
        return transaction.read(database);
    }

    public void executeWrite(WriteTransaction transaction) throws DatabaseManager.DatabaseException {
        transaction.write(database);
    }

    public abstract static class ReadTransaction<T> {
        protected abstract T read(SQLiteDatabase db) throws DatabaseManager.DatabaseException;
    }

    public abstract static class WriteTransaction {
        protected abstract void write(SQLiteDatabase db) throws DatabaseManager.DatabaseException;
    }
}
