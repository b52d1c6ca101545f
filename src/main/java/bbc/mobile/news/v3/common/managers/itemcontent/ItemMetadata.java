/*
 * Carries one request's id, whether it goes to the resolver endpoint, and whether the database
 * write records metrics.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

public class ItemMetadata {

    final String id;
    final boolean isForResolver;
    final boolean writeMetrics;

    /**
     * writeMetrics defaults to false.
     */
    public ItemMetadata(String id, boolean isForResolver) {
        this(id, isForResolver, false);
    }

    public ItemMetadata(String id, boolean isForResolver, boolean writeMetrics) {
        this.id = id;
        this.isForResolver = isForResolver;
        this.writeMetrics = writeMetrics;
    }
}
