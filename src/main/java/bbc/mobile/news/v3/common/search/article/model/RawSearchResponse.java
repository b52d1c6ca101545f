package bbc.mobile.news.v3.common.search.article.model;

/**
 * Deserialization target for the raw json from the search API.
 */
public class RawSearchResponse {

    /**
     * Null until the deserializer calls setCollection.
     */
    private Collection collection;

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public Collection getCollection() {
        return collection;
    }
}
