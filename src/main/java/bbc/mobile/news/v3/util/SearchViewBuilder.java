/*
 * Configures the SearchView held as a menu item's action view. The setters only store options and
 * return the builder, so they must run before setupSearchView, which reads them once to attach a
 * suggestions adapter backed by the search service, the hint, the styling and the listeners.
 * Submitting or losing focus collapses the item. Picking a suggestion goes to a
 * SearchViewOnSuggestionListener, whose buildSearchInfo turns the query and the chosen adapter row
 * into analytics labels. The default listener sends those labels and opens a collection when the
 * row has content type 0.
 */
package bbc.mobile.news.v3.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.search.SearchService;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.search.SearchQueryProvider;
import bbc.mobile.news.v3.search.SearchSuggestionsAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Builder object to steamline adding a SearchView to a menu
 */
public class SearchViewBuilder {
    private static final String logTag = SearchViewBuilder.class.getSimpleName();
    private final Context context;
    private final MenuItem searchItem;
    private final SearchService searchService;

    @StringRes
    private int queryHintRes = R.string.action_search_hint;
    private boolean showPlusSign;
    /**
     * Default listener, tagged with search location "side-nav". It is attached only if
     * setSuggestionListener has not replaced it before setupSearchView runs.
     */
    private SearchViewOnSuggestionListener suggestionListener = new SearchViewOnSuggestionListener("side-nav"){
        @Override
        public boolean onSuggestionClick(int position) {
            CommonManager.get().getAnalyticsManager().setReferringAction("from-search");

            // buildSearchInfo also collapses the search item, so the query must not be read after
            // this call.
            final SearchInfo searchInfo = buildSearchInfo(position, searchItem);
            CommonManager.get().getAnalyticsManager().sendClickAction("search-result", searchInfo.labels);

            // Allow collections to open when selected
            if(searchInfo.contentId != null &&
                    searchInfo.contentType == 0){
                // Opens a collection only when the row has an id and content type 0. Other rows
                // just produce the analytics event.
                context.startActivity(CollectionActivity.createIntent(searchInfo.contentId, null,
                            Navigation.ReferralSource.NONE));
            }

            // Returning true marks the click as handled, so the SearchView runs none of its own
            // suggestion-click behaviour.
            return true;
        }
    };

    public SearchViewBuilder(Context context, MenuItem searchItem, SearchService searchService) {
        this.context = context;
        this.searchItem = searchItem;
        this.searchService = searchService;
    }

    /**
     * Takes effect on the adapter only when setupSearchView is later called.
     */
    public SearchViewBuilder setShowPlusSign(boolean showPlus){
        showPlusSign = showPlus;
        return this;
    }

    public SearchViewBuilder setQueryHint(@StringRes int queryHintRes){
        this.queryHintRes = queryHintRes;
        return this;
    }

    public SearchViewBuilder setSuggestionListener(SearchViewOnSuggestionListener suggestionListener){
        this.suggestionListener = suggestionListener;
        return this;
    }

    /**
     * Returns null, attaching nothing, when the menu item has no action view. Otherwise it returns
     * the same item, now wired up.
     */
    public MenuItem setupSearchView(){
        final SearchView searchView = (SearchView) searchItem.getActionView();
        final SearchSuggestionsAdapter searchAdapter = new SearchSuggestionsAdapter(context, new SearchQueryProvider(searchService), true);

        if(searchView == null){
            return null;
        }

        searchAdapter.setShowPlusSign(showPlusSign);
        searchView.setQueryHint(context.getString(queryHintRes));

        SearchView.SearchAutoComplete theTextArea = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        theTextArea.setDropDownBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_corners_background));

        theTextArea.setBackgroundColor(Color.TRANSPARENT);
        try {
            // Sets TextView's private cursor drawable field by reflection. Any exception, such as
            // the field not existing on a platform version, is caught and logged at verbose level,
            // and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(theTextArea, R.drawable.search_bar_cursor);
        } catch (Exception e) {
            // we don't really care if this error happens
            BBCLog.v(logTag, "Error setting SearchView cursor color");
        }

        searchView.setSuggestionsAdapter(searchAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            private final Handler handler = new Handler();

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting collapses the action view instead of running a search. Returning true
                // stops the SearchView doing anything further with the query.
                searchItem.collapseActionView();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling.
                return false;//don't return suggestions based on text
            }
        });
        searchView.setOnSuggestionListener(suggestionListener);

        // On focus loss the query is cleared with submit=false, so clearing it never fires
        // onQueryTextSubmit.
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> onQueryFocusChanged(searchView, v, hasFocus));
        searchView.setSubmitButtonEnabled(false);
        return searchItem;
    }

    void onQueryFocusChanged(SearchView searchView, View v, boolean hasFocus) {
        if (!hasFocus) {
            searchItem.collapseActionView();
            searchView.setQuery("", false);
        }
    }

    /**
     * Subclasses supply onSuggestionClick. The search location is fixed at construction and is
     * written into every label map this class builds.
     */
    public static abstract class SearchViewOnSuggestionListener implements SearchView.OnSuggestionListener {
        final private String searchLocation;

        protected SearchViewOnSuggestionListener(String searchLocation) {
            this.searchLocation = searchLocation;
        }

        /**
         * Collapses the search item after reading its query, as collapsing clears the query, and
         * before reading its adapter. search_location is always set; search_term, topic_id and
         * topic_name are only added when non-null.
         */
        public SearchInfo buildSearchInfo(int position, MenuItem searchItem) {
            SearchView searchView = (SearchView) searchItem.getActionView();

            SearchSuggestionsAdapter searchAdapter = (SearchSuggestionsAdapter) searchView.getSuggestionsAdapter();

            HashMap<String, String> labels = new HashMap<>();

            if (searchView != null && searchView.getQuery() != null) {
                labels.put("search_term", searchView.getQuery().toString());
            }
            searchItem.collapseActionView();

            labels.put("search_location", searchLocation);

            // Example: query "flood", row with id "abc" and a null topic name gives labels
            // search_term=flood, search_location=side-nav, topic_id=abc.
            int contentType = searchAdapter.getContentType(position);
            String contentId = searchAdapter.getContentId(position);
            String contentName = searchAdapter.getTopicName(position);

            if (contentId != null) {
                labels.put("topic_id", contentId);
            }
            if (contentName != null) {
                labels.put("topic_name", contentName);
            }

            return new SearchInfo(contentId, contentName, contentType, labels);
        }

        @Override
        public boolean onSuggestionSelect(int position) {
            // Returning false leaves suggestion selection unhandled by this listener.
            return false;
        }

        /**
         * Class that represents information about a performed search.
         */
        public static class SearchInfo {
            public final String contentId;
            public final String contentName;
            public final int contentType;
            /**
             * The same map that buildSearchInfo filled, passed directly to the analytics click
             * action.
             */
            public final HashMap<String, String> labels;

            private SearchInfo(String contentId, String contentName, int contentType, HashMap<String, String> labels) {
                this.contentId = contentId;
                this.contentName = contentName;
                this.contentType = contentType;
                this.labels = labels;
            }
        }
    }
}
