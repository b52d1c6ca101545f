package uk.co.quarator.echo.util;

import android.util.Log;

import uk.co.quarator.echo.enumerations.EchoDebugLevel;

/**
 * The library's log. Messages at or above the level are logged while debug is on; errors are
 * always logged. With throwing on, a fatal error is rethrown to the caller.
 */
public class EchoDebug {
    private static final String TAG = "Echo";

    public static boolean DEBUG_ENABLED = false;
    public static EchoDebugLevel level = EchoDebugLevel.WARN;
    private static boolean throwExceptionOnError = false;

    public static void setThrowExceptionOnError(boolean throwOnError) {
        throwExceptionOnError = throwOnError;
    }

    public static void log(EchoDebugLevel messageLevel, String message, Throwable throwable) {
        if (messageLevel == EchoDebugLevel.ERROR) {
            Log.e(TAG, message, throwable);
        } else if (DEBUG_ENABLED && messageLevel.ordinal() >= level.ordinal()) {
            if (messageLevel == EchoDebugLevel.WARN) {
                Log.w(TAG, message, throwable);
            } else {
                Log.i(TAG, message, throwable);
            }
        }
    }

    public static void reportError(RuntimeException e, boolean fatal) {
        log(EchoDebugLevel.ERROR, e.getMessage(), e);
        if (fatal && throwExceptionOnError) {
            throw e;
        }
    }

    public static void reportArgumentError(String message) {
        reportError(new IllegalArgumentException(message), true);
    }
}
