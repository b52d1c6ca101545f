package bbc.mobile.news.v3.common.endpoints;

/**
 * Query strings the app adds to the URLs it fetches.
 */
public final class UrlQueryKeys {

    public static final String PLATFORM = "platform";

    /**
     * Added to every static file request (policy, layout, handrail, topics).
     */
    public static final String DEFAULT_QUERY = PLATFORM + "=android";

    private UrlQueryKeys() {
    }
}
