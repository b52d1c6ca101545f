/*
 * Keeps the last error set and exposes a fixed localised failure message while one is held; the
 * message text never depends on the throwable itself.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import android.content.Context;

import bbc.mobile.news.v3.R;

public class ErrorDelegate implements Error {

    private final String failMessage;
    private Throwable error;


    public ErrorDelegate(Context context) {
        // The string is resolved once here, so the context is not kept.
        failMessage = context.getString(R.string.myn_fail);
    }

    @Override
    public void clear() {
        error = null;
    }

    @Override
    public void setError(Throwable error) {
        this.error = error;
    }

    @Override
    public String getMessage() {
        // Null when no error is held, so callers must check hasError or handle null.
        return hasError() ? failMessage : null;
    }

    @Override
    public boolean hasError() {
        return error != null;
    }
}
