package bbc.mobile.news.v3.common.database;

/**
 * An item that stores extra text in the meta column of its content row.
 */
public interface MetadataProvider {
    String getMetadata();
}
