package bbc.mobile.news.v3.model.app;

/**
 * UI Feature list.
 */
public final class Features {

    /**
     * Search feature
     */
    public static final String SEARCH = "search";
}
