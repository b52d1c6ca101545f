/*
 * Creates a value on first get by calling provider(), under a lock held by each instance, then
 * caches it. A null result is not cached, so provider() runs again on the next get.
 */
package bbc.mobile.news.v3.common;

public abstract class LazySingleton<T> implements Provider2<T> {
    T value;
    private final Object lock = new Object();

    @Override
    public T get() {
        synchronized (lock) {
            if (value == null) {
                value = provider();
            }

            return value;
        }
    }

    public abstract T provider();
}
