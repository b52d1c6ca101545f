/*
 * Checks SearchPresenter's load-more paging with an article service answered in memory and a view
 * that only records what it is given. Before each test, RxJava's IO scheduler is pointed at the
 * immediate scheduler so service calls run on the calling thread; the hooks are reset afterwards.
 * The first page is built through the presenter's own delegate and shown as a result counted at
 * 10. Each load-more click then asks the service for the page after the ones shown. The service
 * records every firstResult it receives, which shows exactly which pages were requested.
 */
package bbc.mobile.news.v3.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.search.article.ArticleSearchService;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;
import bbc.mobile.news.v3.ui.adapters.common.diff.DiffResultWrapper;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * "Load more" asks for the next page only while the last page came back full (10 articles).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPagingTest {

    /**
     * Feeds the load-more clicks the presenter subscribes to through FakeView.loadMoreClicks.
     */
    private final PublishSubject<Void> loadMoreClicks = PublishSubject.create();
    /**
     * Every firstResult the article service receives, in order; the first page starts at 1, so the
     * second starts at 11.
     */
    private final List<Integer> requestedFirstResults = new ArrayList<>();
    /**
     * What the presenter last showed: showDiff replaces it and getItems hands it back, so the
     * presenter builds on its own earlier output.
     */
    private List<Diffable> shownItems = new ArrayList<>();

    @Before
    public void runBackgroundWorkInline() {
        // Without this, IO work would finish on another thread after the assertions had run.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        // The hooks are global to RxJava, so leaving them set would change scheduling in other
        // tests.
        RxJavaHooks.reset();
    }

    @Test
    public void loadMoreFetchesTheNextPageUntilAPageComesBackShort() {
        SearchPresenter presenter = new SearchPresenter(new FakeView());
        // Answers 3 articles for firstResult 11 and 10 for any other value, so only the page
        // starting at 11 comes back short.
        presenter.searchStateDelegate.articleSearchService = new ArticleSearchService((term, firstResult) -> {
            requestedFirstResults.add(firstResult);
            // the second page is the last one: 3 articles
            return Observable.just(response(firstResult == 11 ? 3 : 10));
        });

        SearchQuery query = SearchQuery.forQuery("storm", true, true);
        List<Diffable> firstPage = new ArrayList<>(presenter.searchStateDelegate.articleCards(
                presenter.searchStateDelegate.searchArticles(query).toBlocking().single()).toList().toBlocking().single());
        // A count of 10 marks the first page as full, which is what allows the first load-more.
        SearchResult<List<Diffable>> result = SearchResult.forResultWithCount(firstPage, query, 10);
        result.setDiffResult(DiffResultWrapper.of(null, firstPage));
        presenter.showResult(result);

        // The first click follows a full page, so it asks for firstResult 11 and gets 3 articles.
        loadMoreClicks.onNext(null);
        // Idling the main looper runs the work the click queued there before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        // The second click follows a short page, so it must not reach the service.
        loadMoreClicks.onNext(null);
        shadowOf(Looper.getMainLooper()).idle();

        // There are two requests in all: 1 while building the first page above and 11 from the
        // first click. The 13 shown items are the 10 first-page articles plus the 3 second-page
        // articles.
        assertEquals(2, (int) requestedFirstResults.size());
        assertEquals(1, (int) requestedFirstResults.get(0));
        assertEquals(11, (int) requestedFirstResults.get(1));
        assertEquals(13, shownItems.size());
    }

    /**
     * Builds a search answer with the given number of articles. Each article's headline,
     * identifier and URL carry its index, so no two articles are the same.
     */
    private static RawSearchResponse response(int articles) {
        StringBuilder json = new StringBuilder("{\"collection\":{\"items\":[");
        for (int i = 0; i < articles; i++) {
            // A comma goes before every item but the first, so the array stays valid for any
            // count, including zero.
            json.append(i == 0 ? "" : ",").append("{\"data\":[")
                    .append("{\"name\":\"http://schema.org/headline\",\"value\":\"Storm ").append(i).append("\"},")
                    .append("{\"name\":\"http://purl.org/dc/elements/1.1/identifier\",\"value\":\"/news/world-7000010").append(i).append("\"},")
                    .append("{\"name\":\"http://schema.org/url\",\"value\":\"http://127.0.0.1/news/world-7000010").append(i).append("\"}]}");
        }
        json.append("]}}");
        // parsed as ArticleSearchModule's extractor parses it
        return new Gson().fromJson(json.toString(), RawSearchResponse.class);
    }

    /**
     * Display methods do nothing here; only showDiff, getItems and loadMoreClicks share state with
     * the test.
     */
    private class FakeView implements SearchPresenter.View {
        @Override public void showResults() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public Observable<SearchQuery> queryChanges() { return Observable.never(); }
        /**
         * Skips real diffing: the items come back wrapped with a null diff result.
         */
        @Override public Observable<DiffResultWrapper<List<Diffable>>> diffItems(List<Diffable> items) {
            return Observable.just(DiffResultWrapper.of(null, items));
        }
        @Override public void showDiff(DiffResultWrapper<List<Diffable>> wrapper) { shownItems = wrapper.getItems(); }
        @Override public List<Diffable> getItems() { return shownItems; }
        @Override public int getLayoutId() { return R.layout.search_article_layout; }
        @Override public SearchStringFactory getStringFactory() {
            return new SearchStringResourcesFactory(RuntimeEnvironment.getApplication().getResources());
        }
        @Override public Observable<Void> loadMoreClicks() { return loadMoreClicks; }
        @Override public SpanSize getSpanSize() { return SpanSize.FULL; }
    }
}
