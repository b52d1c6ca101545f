/*
 * Lists the user-visible text the search screen needs, so the presenter delegate gets its strings
 * through the view without touching Android resources.
 */
package bbc.mobile.news.v3.ui.search;

interface SearchStringFactory {

    String topicsSubheading(int count);

    String articleTitle(String articleTitle);

    String trendingTopics();

    String myTopics();

    String basedOnReadTopics();

    String articleOffline();

    String articleRedFlagpole();

    String errorRetry();

    String noResults(String query);

}
