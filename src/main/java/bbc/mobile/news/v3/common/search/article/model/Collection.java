package bbc.mobile.news.v3.common.search.article.model;

import java.util.List;

/**
 * The "collection" object of a search response: one entry per result.
 */
public class Collection {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }
}
