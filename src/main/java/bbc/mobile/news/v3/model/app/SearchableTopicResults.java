/*
 * Wraps a list of search topics, null unless one is supplied.
 */
package bbc.mobile.news.v3.model.app;

import java.util.List;

public class SearchableTopicResults {
    private List<SearchableTopic> mResults;

    public List<SearchableTopic> getResults() {
        return mResults;
    }
}
