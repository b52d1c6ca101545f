package bbc.mobile.news.v3.common.search.article.model;

import java.util.List;

/**
 * One search result, given as name/value pairs.
 */
public class Items {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
