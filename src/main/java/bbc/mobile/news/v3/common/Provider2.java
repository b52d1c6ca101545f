package bbc.mobile.news.v3.common;

/**
 * Supplies an instance on demand.
 */
public interface Provider2<T> {
    T get();
}
