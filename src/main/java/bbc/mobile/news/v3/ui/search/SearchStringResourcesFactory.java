/*
 * Supplies the search screen's text from Android string resources, looking each one up on every
 * call. Methods that take a value pass it into the resource as a format argument.
 */
package bbc.mobile.news.v3.ui.search;

import android.content.res.Resources;

import bbc.mobile.news.v3.R;

final class SearchStringResourcesFactory implements SearchStringFactory {

    private final Resources resources;

    SearchStringResourcesFactory(final Resources resources) {
        this.resources = resources;
    }

    @Override
    public String topicsSubheading(int count) {
        // count is passed twice: first to pick the plural form, then as the format argument. So 1
        // picks the singular form and prints 1, and 4 picks the plural form and prints 4.
        return resources.getQuantityString(R.plurals.search_topics_subheading, count, count);
    }

    @Override
    public String articleTitle(String articleTitle) {
        return resources.getString(R.string.search_article_title, articleTitle);
    }

    @Override
    public String trendingTopics() {
        return resources.getString(R.string.search_trending_topics);
    }

    @Override
    public String myTopics() {
        return resources.getString(R.string.search_my_topics);
    }

    @Override
    public String basedOnReadTopics() {
        return resources.getString(R.string.search_based_on_what_youve_read_topics);
    }

    @Override
    public String articleOffline() {
        return resources.getString(R.string.search_article_offline);
    }

    @Override
    public String articleRedFlagpole() {
        return resources.getString(R.string.search_article_red_flagpole);
    }

    @Override
    public String errorRetry() {
        return resources.getString(R.string.search_error_retry);
    }

    @Override
    public String noResults(String query) {
        // The query goes into the message exactly as received; unlike the article heading, it is
        // not trimmed.
        return resources.getString(R.string.search_no_results, query);
    }

}
