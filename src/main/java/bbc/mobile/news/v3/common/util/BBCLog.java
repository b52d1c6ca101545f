/*
 * Static wrappers over android.util.Log at debug, error, warning, info and verbose levels; the
 * private constructor stops instances being made.
 */
package bbc.mobile.news.v3.common.util;

import android.util.Log;

/**
 * The app's log calls, passed straight to {@link Log}.
 */
public final class BBCLog {

    private BBCLog() {
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text "null", because Log throws when given
        // a null message.
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, Throwable throwable) {
        // With a throwable, Log appends its stack trace to the message.
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
