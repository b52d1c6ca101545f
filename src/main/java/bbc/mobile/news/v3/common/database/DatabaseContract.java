package bbc.mobile.news.v3.common.database;

import android.content.ContentValues;
import android.support.annotation.WorkerThread;

import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

/**
 * Column names and helper methods for converting Trevor objects
 * to and from byte arrays for storage in the SQLite DB.
 */
public final class DatabaseContract {

    static class Following {}

    static class FollowingRemote {}

    static class Metrics {}

    static class Requests {}

    static class Location {
        /**
         * The display name of the location.
         */
        public static final String COL_NAME = "name";

        /**
         * The geonames id of the location.
         */
        public static final String COL_GEONAME_ID = "id";

        /**
         * The lat of the location.
         */
        public static final String COL_LAT = "lat";

        /**
         * The long of the location.
         */
        public static final String COL_LONG = "long";

        /**
         * Timestamp of saved location.
         */
        public static final String COL_EXPIRES = "fetched";

        /**
         * Convenience method to pass LocalNewsModel into an SQLiteDatabase-friendly
         * ContentValues. LocalNewsModel must not be null.
         *
         * @param m The LocalNewsModel to put in the DB.
         * @return A ContentValues of the LocalNewsModel.
         */
        public static ContentValues marshall(final LocalNewsModel m)
                throws IOException {
            final ContentValues contentValues = new ContentValues(5);
            contentValues.put(Location.COL_NAME, m.name);
            contentValues.put(Location.COL_GEONAME_ID, m.id);
            // COL_EXPIRES gets the time of this call in milliseconds, not a value taken from the
            // model.
            contentValues.put(Location.COL_EXPIRES, new Date().getTime());
            contentValues.put(Location.COL_LAT, m.lat);
            contentValues.put(Location.COL_LONG, m.longi);
            return contentValues;
        }

    }

    /**
     * COL_ID holds either the plain item ID or the "ref;/"-prefixed form written when isRef is
     * true.
     */
    public static class Content {
        /**
         * The URI of the content.
         */
        public static final String COL_ID = "id";

        /**
         * The type of the content.
         */
        public static final String COL_TYPE = "type";

        /**
         * The etag of the content if found.
         */
        private static final String COL_ETAG = "etag";

        /**
         * The last updated time from the entity.
         */
        private static final String COL_UPDATED = "date";

        /**
         * When the content was fetched.
         */
        private static final String COL_EXPIRES = "fetched";

        /**
         * Entity in serialized form.
         */
        public static final String COL_DATA = "data";

        /**
         * Metadata of the content.
         */
        public static final String COL_META = "meta";

        /**
         * The table name.
         */
        public static final String TABLE = "content";

        /**
         * Convenience method to pass TrevorItem into an SQLiteDatabase-friendly
         * ContentValues. TrevorItem must not be null.
         *
         * @param m The TrevorItem to put in the DB.
         * @param isRef Whether the ID is a ref.
         * @return A ContentValues of the TrevorItem.
         * @throws IOException For a failure to serialize.
         */
        public static ContentValues marshall(final TrevorItem m,
                                             final boolean isRef)
                throws IOException {
            String id = m.getId();
            if (isRef) {
                // Reference rows get the "ref;/" prefix, e.g. "abc" becomes "ref;/abc". unmarshall
                // strips the first occurrence again, and Relations.marshall writes child IDs with
                // the same prefix.
                id = "ref;/" + id;
            }

            final ContentValues contentValues = new ContentValues(6);
            contentValues.put(Content.COL_ID, id);
            contentValues.put(Content.COL_TYPE, m.getType());

            // Find the updated date
            if (m instanceof ItemContent) {
                // Only ItemContent carries its own last-updated time. Any other item is stamped
                // with the write time, so it always looks freshly updated when stored.
                contentValues.put(Content.COL_UPDATED,
                        ((ItemContent) m).getLastUpdated());
            } else {
                contentValues.put(Content.COL_UPDATED, System.currentTimeMillis());
            }

            // Place the metadata in the table.
            if (m instanceof MetadataProvider) {
                // Non-MetadataProvider items leave COL_META out of the values. An insert then gets
                // the column default, and an update keeps the old value.
                contentValues.put(Content.COL_META, ((MetadataProvider) m).getMetadata());
            }

            // Place the etag if there is one.
            if (m instanceof ItemContent) {
                contentValues.put(Content.COL_ETAG, ((ItemContent) m).getETag());
            }

            // FIXME: Write this some other way.
            contentValues.put(Content.COL_EXPIRES, m.getFetchedTime().getTime());

            // Store the actual content.
            contentValues.put(Content.COL_DATA, serialize(m));
            return contentValues;
        }

        /**
         * Converts a byte array from SQLite back into an object.
         *
         * @param classOfT The class of T.
         * @param data The serialized object as a byte array from SQLite.
         * @param updated Not used.
         * @param fetchedTime The time when the model was fetched from the API
         * @param <T> The type to return.
         * @return The de-serialized object.
         * @throws IOException For a failure to deserialize.
         */
        @WorkerThread
        public static <T> T unmarshall(Class<?> classOfT,
                                       byte[] data,
                                       long updated,
                                       final Date fetchedTime) throws IOException {
            final Object newValue;
            // Null data yields null, and fetchedTime is then not applied to anything.
            if (data == null) {
                newValue = null;
            } else {
                newValue = deserialize(data);
                try {
                    // The stored fetched time is overwritten with the fetchedTime argument. The ID
                    // is returned without the ref prefix, so callers never see "ref;/".
                    if (newValue instanceof TrevorItem) {
                        // Strip the ID to original form.
                        // TODO: Should we strip this?
                        final String id =
                                ((TrevorItem) newValue).getId().replaceFirst("ref;/", "");
                        ((TrevorItem) newValue).setId(id);

                        // Set the fetched time.
                        ((TrevorItem) newValue).setFetchedTime(fetchedTime);
                    }
                    return (T) newValue;
                } catch (ClassCastException e) {
                    throw new IOException(
                            "Cannot unmarshall " + newValue.getClass().getSimpleName() + " to " + classOfT.getSimpleName());
                }
            }
            return (T) newValue;
        }

    }

    public static class Relations {
        /**
         * The parent ID.
         */
        public static final String COL_PARENT_ID = "parent_id";

        /**
         * The ID of the child we're relating to.
         */
        public static final String COL_CHILD_ID = "child_id";

        /**
         * The primary type.
         */
        public static final String COL_PRIMARY_TYPE = "primary_type";

        /**
         * The secondary type.
         */
        public static final String COL_SECONDARY_TYPE = "secondary_type";

        /**
         * The table name.
         */
        public static final String TABLE = "relations";

        /**
         * Creates a ContentValues item for the relationship.
         *
         * @param m The RelationModel.
         * @param contentUri The uri of the parent item.
         * @return The RelationModel as a ContentValues item for DB repo storing.
         */
        public static ContentValues marshall(final RelationModel m,
                                             final String contentUri,
                                             final String relatedUri){
            final ContentValues cv = new ContentValues(4);
            cv.put(COL_PARENT_ID, contentUri);
            // The child ID is prefixed so it matches the COL_ID written by Content.marshall with
            // isRef true. The parent ID is stored exactly as given.
            cv.put(COL_CHILD_ID, "ref;/" + relatedUri);
            cv.put(COL_PRIMARY_TYPE, m.getPrimaryType());
            cv.put(COL_SECONDARY_TYPE, m.getSecondaryType());
            return cv;
        }

    }

    /**
     * Serializes the object to a byte array.
     *
     * @param object An object to serialize to a byte array.
     * @return The object as a byte array.
     * @throws IOException If serialization fails.
     */
    private static byte[] serialize(final Object object) throws IOException {
        // The stream is closed in finally, so it is released even when writeObject throws.
        ObjectOutputStream out = null;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(object);
            return bos.toByteArray();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Converts a byte[] to an object. It is up to the caller safely
     * cast the returned object.
     *
     * @param bytes A byte array to de-serialize to an Object.
     * @return The object that the byte array represented.
     * @throws IOException If deserialization fails or the class is not found.
     */
    private static Object deserialize(final byte[] bytes) throws IOException {
        // ClassNotFoundException is wrapped so callers handle a single IOException type for every
        // read failure.
        ObjectInputStream in = null;

        try {
            final ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            in = new ObjectInputStream(bis);
            return in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("deserializeFromByteArray", e);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
