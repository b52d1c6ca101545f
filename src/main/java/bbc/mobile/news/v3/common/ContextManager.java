package bbc.mobile.news.v3.common;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * The context manager can be used to retrieve the application context and avoid a requirement to
 * pass Context through many classes.
 */
@Deprecated
public class ContextManager {
    // Until a factory is set, no context is available.
    private static ContextFactory contextFactory = () -> null;
    private static final Object lock = new Object();

    /**
     * Can be used to read the application context from places in the application where it isn't
     * possible to pass Context during class instantiation.
     */
    @Deprecated
    @Nullable
    public static Context getContext() {
        // Returns whatever the current factory returns, which may be null.
        synchronized (lock) {
            return contextFactory.getContext();
        }
    }

    /**
     * Replaces the factory for all later calls; passing null makes getContext throw
     * NullPointerException.
     */
    public static void setContextFactory(ContextFactory contextFactory) {
        ContextManager.contextFactory = contextFactory;
    }

    public interface ContextFactory {
        Context getContext();
    }
}
