package bbc.mobile.news.v3.ui.search;

/**
 * Describes one search request: the term, the page of results to fetch and flags for how to handle
 * it. Nothing here changes after construction.
 */
class SearchQuery {

    /**
     * Search terms
     */
    private String query;
    /**
     * Set to true when a search is initiated.
     */
    private final boolean beginningOfQuery;
    /**
     * Flag that signifies that query attributes may be inspected immediately, if set to true.
     */
    private final boolean immediate;
    /**
     * The current page number
     */
    private final int page;


    private SearchQuery(String query, boolean beginningOfQuery, boolean immediate, int page) {
        this.query = query;
        this.beginningOfQuery = beginningOfQuery;
        this.immediate = immediate;
        this.page = page;
    }

    /**
     * Creates new {@link SearchQuery} for provided search term and attributes.
     *
     * @param query             search term
     * @param beginningOfQuery  flag that signifies if this is the beginning of new query term
     * @param immediate         flag that signifies that this attributes of search query should be inspected immediately
     * @return                  object with query term and page set to first page
     */
    public static SearchQuery forQuery(String query, boolean beginningOfQuery, boolean immediate) {
        // A new term always starts at page 1.
        return new SearchQuery(query, beginningOfQuery, immediate, 1);
    }

    /**
     * Creates new {@link SearchQuery} for provided page and query.
     *
     * @param query  search query
     * @param page   page number
     * @return       object with query term set page, beginningOfQuery set to false and immediate to true
     */
    public static SearchQuery forPage(String query, int page) {
        // Paging through an existing term is never the start of a query and is always immediate.
        return new SearchQuery(query, false, true, page);
    }

    public String getQuery() {
        return query;
    }

    public boolean isBeginningOfQuery() {
        return beginningOfQuery;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public int getPage() {
        return page;
    }

    /**
     * Pages hold 10 results and the index is 1-based, so page 1 gives 1 and page 3 gives 21. A
     * page of 0 or less gives a value below 1.
     */
    public int getFirstResultIndex() {
        return page * 10 - 10 + 1;
    }

}
