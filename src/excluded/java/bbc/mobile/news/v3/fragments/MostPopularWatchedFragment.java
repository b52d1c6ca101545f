/*
 * Reuses the most-read fragment's loading, layout and click handling, changing only the layout
 * path, analytics counter name and title, so the same screen shows the most-watched list.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.R;

public class MostPopularWatchedFragment extends MostPopularReadFragment {

    public static MostPopularWatchedFragment newInstance() {
        return new MostPopularWatchedFragment();
    }

    @Override
    protected String getUrlPath() {
        return "/newsapps/news/most_watched";
    }

    @Override
    protected String getCounterName() {
        return "news.most_popular.watched.page";
    }

    @Override
    public String getTitle() {
        return getActivity() != null ? getString(R.string.most_watched) : super.getTitle();
    }
}
