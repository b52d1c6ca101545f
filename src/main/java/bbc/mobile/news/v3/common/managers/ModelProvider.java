package bbc.mobile.news.v3.common.managers;

/**
 * Hands out the current model, waiting for the first one if need be.
 */
public interface ModelProvider<T> {
    T getModel();
}
