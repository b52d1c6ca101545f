/*
 * Wraps another SMPObservable so that each listener it is given is replaced by a dynamic proxy of
 * the same listener interface, whose callbacks are queued on the executor instead of running on
 * the player's thread. Each add builds or reuses a proxy keyed by the listener interface and the
 * listener, and registers that proxy with the wrapped observable. Each remove looks the proxy up
 * by the same key, drops it from the map and unregisters it. The map is a plain HashMap with no
 * locking, so adds and removes made from more than one thread need outside synchronisation.
 */
package uk.co.quarator.smpan;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The same player events, each delivered through an executor (such as the main thread). A
 * listener is removed with the same instance it was added with.
 */
public final class SMPObservableOnExecutor implements SMPObservable {

    private final SMPObservable observable;
    private final Executor executor;
    /**
     * The key is a pair of listener interface and listener, compared with equals. The same object
     * added as two listener kinds therefore gets two proxies, and listeners that are equal share
     * one. Each proxy stays here until its matching remove.
     */
    private final Map<Object, Object> wrappers = new HashMap<>();

    public SMPObservableOnExecutor(SMPObservable observable, Executor executor) {
        this.observable = observable;
        this.executor = executor;
    }

    /**
     * A listener of the same type whose calls run the listener's on the executor (null for none).
     */
    private <T> T onExecutor(Class<T> type, final T listener) {
        // A null listener gets no map entry, and null is passed on to the wrapped observable as it
        // is.
        if (listener == null) {
            return null;
        }
        // A new entry is built on each call, but equal pairs hash alike, so the lookup still finds
        // a proxy stored earlier.
        Object key = new AbstractMap.SimpleEntry<Object, Object>(type, listener);
        Object wrapper = wrappers.get(key);
        // Adding the same listener twice returns the stored proxy, so the wrapped observable
        // receives the identical object twice and its own handling of duplicates decides what
        // happens.
        if (wrapper == null) {
            wrapper = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                    // Object methods such as equals, hashCode and toString run at once on the
                    // listener and return its result. Returning null from invoke for hashCode's
                    // int result would throw, and the wrapped observable may need these answers
                    // synchronously.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(listener, args);
                    }
                    // Every listener callback is handed to the executor and returns at once. The
                    // args array is captured as it is, and the listener runs later on whatever
                    // thread the executor uses.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                method.invoke(listener, args);
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            } catch (InvocationTargetException e) {
                                // A RuntimeException from the listener is rethrown unchanged on
                                // the executor's thread; checked exceptions and Errors are wrapped
                                // in IllegalStateException.
                                Throwable cause = e.getCause();
                                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                            }
                        }
                    });
                    // Null is an acceptable result because every listener method in SMPObservable
                    // returns void.
                    return null;
                }
            });
            wrappers.put(key, wrapper);
        }
        // The cast cannot fail, because the proxy was created for exactly this interface.
        return type.cast(wrapper);
    }

    private <T> T removed(Class<T> type, T listener) {
        // This returns null when the pair was never added or was already removed, and that null is
        // what the wrapped observable is then asked to remove.
        return type.cast(wrappers.remove(new AbstractMap.SimpleEntry<Object, Object>(type, listener)));
    }

    @Override
    public void addProgressListener(ProgressListener progressListener) {
        // Every add and remove pair below follows this pattern, with its own interface as the key
        // type, so a listener is only found again by the remove that matches its add.
        observable.addProgressListener(onExecutor(ProgressListener.class, progressListener));
    }

    @Override
    public void removeProgressListener(ProgressListener progressListener) {
        observable.removeProgressListener(removed(ProgressListener.class, progressListener));
    }

    @Override
    public void addStoppingListener(PlayerState.Stopped stopped) {
        observable.addStoppingListener(onExecutor(PlayerState.Stopped.class, stopped));
    }

    @Override
    public void removeStoppingListener(PlayerState.Stopped stopped) {
        observable.removeStoppingListener(removed(PlayerState.Stopped.class, stopped));
    }

    @Override
    public void addPlayingListener(PlayerState.Playing playing) {
        observable.addPlayingListener(onExecutor(PlayerState.Playing.class, playing));
    }

    @Override
    public void removePlayingListener(PlayerState.Playing playing) {
        observable.removePlayingListener(removed(PlayerState.Playing.class, playing));
    }

    @Override
    public void addPausedListener(PlayerState.Paused paused) {
        observable.addPausedListener(onExecutor(PlayerState.Paused.class, paused));
    }

    @Override
    public void removePausedListener(PlayerState.Paused paused) {
        observable.removePausedListener(removed(PlayerState.Paused.class, paused));
    }

    @Override
    public void addErrorListener(ErrorListener errorListener) {
        observable.addErrorListener(onExecutor(ErrorListener.class, errorListener));
    }

    @Override
    public void removeErrorListener(ErrorListener errorListener) {
        observable.removeErrorListener(removed(ErrorListener.class, errorListener));
    }

    @Override
    public void addEndedListener(PlayerState.Ended ended) {
        observable.addEndedListener(onExecutor(PlayerState.Ended.class, ended));
    }

    @Override
    public void removeEndedListener(PlayerState.Ended ended) {
        observable.removeEndedListener(removed(PlayerState.Ended.class, ended));
    }

    @Override
    public void addMetadataListener(MetadataListener metadataListener) {
        observable.addMetadataListener(onExecutor(MetadataListener.class, metadataListener));
    }

    @Override
    public void removeMetadataListener(MetadataListener metadataListener) {
        observable.removeMetadataListener(removed(MetadataListener.class, metadataListener));
    }

    @Override
    public void addLoadingListener(PlayerState.Loading loading) {
        observable.addLoadingListener(onExecutor(PlayerState.Loading.class, loading));
    }

    @Override
    public void removeLoadingListener(PlayerState.Loading loading) {
        observable.removeLoadingListener(removed(PlayerState.Loading.class, loading));
    }

    @Override
    public void addSubtitlesStatusListener(SubtitlesStatusListener subtitlesStatusListener) {
        observable.addSubtitlesStatusListener(onExecutor(SubtitlesStatusListener.class, subtitlesStatusListener));
    }

    @Override
    public void removeSubtitleStatusListener(SubtitlesStatusListener subtitlesStatusListener) {
        observable.removeSubtitleStatusListener(removed(SubtitlesStatusListener.class, subtitlesStatusListener));
    }

    @Override
    public void addMediaEncodingListener(MediaEncodingListener mediaEncodingListener) {
        observable.addMediaEncodingListener(onExecutor(MediaEncodingListener.class, mediaEncodingListener));
    }

    @Override
    public void removeMediaEncodingListener(MediaEncodingListener mediaEncodingListener) {
        observable.removeMediaEncodingListener(removed(MediaEncodingListener.class, mediaEncodingListener));
    }

    @Override
    public void addUnpreparedListener(PlayerState.Unprepared unprepared) {
        observable.addUnpreparedListener(onExecutor(PlayerState.Unprepared.class, unprepared));
    }

    @Override
    public void removeUnpreparedListener(PlayerState.Unprepared unprepared) {
        observable.removeUnpreparedListener(removed(PlayerState.Unprepared.class, unprepared));
    }

    @Override
    public void addErrorStateListener(PlayerState.Error error) {
        // These entries are keyed by PlayerState.Error, apart from ErrorListener entries, so one
        // object registered both ways holds two proxies and needs both removes.
        observable.addErrorStateListener(onExecutor(PlayerState.Error.class, error));
    }

    @Override
    public void removeErrorStateListener(PlayerState.Error error) {
        observable.removeErrorStateListener(removed(PlayerState.Error.class, error));
    }
}
