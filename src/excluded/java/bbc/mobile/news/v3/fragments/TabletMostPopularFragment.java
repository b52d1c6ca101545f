/*
 * Most-popular list variant that supplies its own request path and analytics counter name to the
 * parent class.
 */
package bbc.mobile.news.v3.fragments;

public class TabletMostPopularFragment extends MostPopularReadFragment{

    public static TabletMostPopularFragment newInstance(){
        return new TabletMostPopularFragment();
    }

    @Override
    protected String getUrlPath() {
        return "/most_popular/news";
    }

    @Override
    protected String getCounterName() {
        return "news.most_popular.page";
    }
}
