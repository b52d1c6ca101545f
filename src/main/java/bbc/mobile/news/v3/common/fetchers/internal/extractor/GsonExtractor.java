/*
 * Parses JSON into instances of one fixed class using a supplied Gson, then optionally checks the
 * result with a StaticFileValidator. Both entry points end in validate, which either returns the
 * parsed value or throws JsonParseException. The Reader path also closes the reader, using
 * try-with-resources on KitKat and later and a finally block on older releases.
 */
package bbc.mobile.news.v3.common.fetchers.internal.extractor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import bbc.mobile.news.v3.common.fetchers.internal.validators.StaticFileValidator;
import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;

/**
 * Basic implementation of a plumbing to deserialise JSON string into
 * an arbitrary java class using the power of Gson
 *
 * @param <T> The type of a java class that your JSON is going
 * to be deserialised into
 */
public class GsonExtractor<T> implements Extractor<T> {

    public static final String TAG = GsonExtractor.class.getSimpleName();
    private final Gson gson;
    private final Class<T> type;
    /**
     * Null when built with the two-argument constructor, which makes validate accept every result.
     */
    private StaticFileValidator validator;

    public GsonExtractor(Gson gson, Class<T> type) {
        this.type = type;
        this.gson = gson;
    }

    public GsonExtractor(Gson gson, Class<T> type, StaticFileValidator validator) {
        this.type = type;
        this.gson = gson;
        this.validator = validator;
    }

    @Override
    public T extractFromString(String string) {
        // Only the string path is timed and logged.
        long start = System.currentTimeMillis();
        T t = gson.fromJson(string, type);
        logElapsed(start);
        return validate(t);
    }

    @Override
    public T extractFromReader(Reader reader) throws Exception {
        // try-with-resources needs API 19, hence the KitKat check with a finally-based fallback
        // for older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? extractAndClose(reader) : extractFromReaderLegacy(reader);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private T extractAndClose(Reader reader) throws IOException {
        // The reader is closed when this block exits, including when fromJson or validate throws.
        try (Reader r = reader) {
            T t = gson.fromJson(reader, type);
            try {
                reader.close();
            } catch (IOException ioe) {
                BBCLog.w(TAG, "Tried to close reader but received an error");
            }
            return validate(t);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private T extractFromReaderLegacy(Reader reader) throws IOException {
        try {
            T t = gson.fromJson(reader, type);
            try {
                reader.close();
            } catch (IOException ioe) {
                BBCLog.w(TAG, "Tried to close reader but received an error");
            }
            return validate(t);
        } finally {
            // Runs on every exit, so the reader is closed even when parsing fails; an IOException
            // from this close propagates to the caller.
            if (reader != null) {
                reader.close();
            }
        }
    }

    private T validate(T t) {
        // JsonParseException is unchecked, which is why extractFromString can throw it without
        // declaring it.
        if (validator == null || validator.isValid(t)) {
            return t;
        } else {
            throw new JsonParseException("Error parsing JSON");
        }
    }

    private void logElapsed(long start) {
        long elapsed = System.currentTimeMillis() - start;
        BBCLog.i(TAG, String.format("Class %s deserialised in %dms", type.getSimpleName(), elapsed));
    }

}
