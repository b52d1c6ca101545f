/*
 * A single error state for the topic groups that can be set, cleared, queried and turned into a
 * user-facing message.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

public interface Error {
    void clear();
    void setError(Throwable error);

    String getMessage();
    boolean hasError();
}
