/*
 * Holds string constants for the app's custom URI scheme and for server paths.
 */
package bbc.mobile.news.v3.common.util;

/**
 * Class for managing URI's
 */
public class Uris {

    public static final String URI_ROOT = "bbcnews://";
    public static final String URI_APP_WIDGET = URI_ROOT + "appwidget/";
    public static final String URI_FOLLOWING = URI_ROOT + "following";

    /**
     * These paths start with a slash and are not built on URI_ROOT, unlike the constants above.
     */
    public static final String MOST_WATCHED = "/newsapps/news/most_watched";
    public static final String MOST_READ = "/newsapps/news/most_read";
    public static final String POPULAR = "/most_popular/news";
    public static final String MY_NEWS = "/newsapps/news/my_news";

}
