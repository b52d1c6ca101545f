/*
 * Hosts the search screen: it builds the toolbar with the search field, the results grid and the
 * keyboard handling, then acts as the SearchPresenter's view. Input flows out as Observables.
 * queryChanges merges submitted text, every text edit and re-issued queries, while loadMoreClicks
 * emits when the user scrolls near the end of a non-empty list. Results flow back in through
 * diffItems, which computes a DiffUtil diff against the adapter's current list, and through
 * showDiff, which applies that diff. onCreate must run first, because these methods rely on the
 * search view, adapter, layout manager and analytics it sets up.
 */
package bbc.mobile.news.v3.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ActivityInjectorDelegate;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.ui.adapters.common.decoration.InsetItemDecoration;
import bbc.mobile.news.v3.ui.adapters.common.diff.DiffResultWrapper;
import bbc.mobile.news.v3.ui.adapters.common.diff.DiffUtilCallback;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.span.GridLayoutManagerSpanSizeLookup;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.common.SearchNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SearchActivity extends BaseActivity implements SearchPresenter.View {

  private static final String TAG = SearchActivity.class.getSimpleName();

  @Inject
  ImageManager imageManager;

  @BindView(R.id.search_list)
  RecyclerView mRecyclerView;

  /**
   * Feeds queryChanges with queries that do not come from typing, and showResults pushes into it.
   * A PublishSubject replays nothing, so anything pushed before queryChanges is subscribed is
   * lost.
   */
  PublishSubject<SearchQuery> searchQuerySubject = PublishSubject.create();
  /**
   * Merged into loadMoreClicks alongside real scroll events, so anything pushed here goes through
   * the same hasItems and isNearEnd checks.
   */
  PublishSubject<Void> scrollSubject = PublishSubject.create();

  private SearchPresenter presenter;

  private SearchStringFactory stringFactory;
  private SearchAdapter adapter;
  private ToolbarDelegate toolbarDelegate;
  private SearchNavigationViewProvider navigationViewProvider;
  private GridLayoutManager layoutManager;
  private InputMethodManager inputMethodManager;
  private SearchAnalytics analytics;

  /**
   * Once the application injector is available, this injects the activity, then the presenter and
   * its two delegates. It dereferences presenter fields, so it must not run before onCreate has
   * set presenter.
   */
  private final ActivityInjectorDelegate injectorDelegate = new ActivityInjectorDelegate(this) {
    @Override
    public void onInjectorReady(ApplicationInjector applicationInjector) {
      applicationInjector.injectSearchActivity(SearchActivity.this);
      applicationInjector.injectSearchPresenter(SearchActivity.this.presenter);
      applicationInjector.injectEmptyStatePresenterDelegate(SearchActivity.this.presenter.emptyStateDelegate);
      applicationInjector.injectSearchStatePresenterDelegate(SearchActivity.this.presenter.searchStateDelegate);
    }
  };

  /**
   * Starts this activity.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, SearchActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is created before injectorDelegate.inject(), because onInjectorReady
    // dereferences presenter and its delegates.
    this.presenter = new SearchPresenter(this);

    setContentView(R.layout.activity_search);
    injectorDelegate.inject();

    navigationViewProvider = new SearchNavigationViewProvider();
    FrameLayout container = (FrameLayout) findViewById(R.id.container);
    navigationViewProvider.createView(getLayoutInflater(), container, true);
    toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
    toolbarDelegate.attach();
    // The search content layout, which holds R.id.search_list, is inflated into the navigation
    // view's content area. ButterKnife.bind has to come after this line, or its required-view
    // lookup fails.
    getLayoutInflater().inflate(R.layout.activity_search_content, navigationViewProvider.getContent(), true);

    ButterKnife.bind(this);

    // setupRecyclerView passes imageManager to the adapter, so it relies on injection having
    // already filled that field.
    setupRecyclerView();

    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    stringFactory = new SearchStringResourcesFactory(getResources());
    // analytics must be set before queryChanges is called, because editorActionQueries evaluates
    // analytics::trackSearch, and a method reference on a null receiver throws at once.
    analytics = new SearchAnalytics(CommonManager.get().getAnalyticsManager());
    presenter.subscribeToQueries();
  }

  @Override
  protected void onStart() {
    super.onStart();
    analytics.trackSearchPage();
  }

  private void setupRecyclerView() {
    // The grid is built with the full-row span count, and the adapter's span size lookup then
    // decides how many of those spans each item takes.
    layoutManager = new GridLayoutManager(this, SpanSize.FULL.getSpanCount());
    mRecyclerView.setLayoutManager(layoutManager);
    // This animator always reports updated holders as reusable, so change animations run on the
    // existing ViewHolder rather than on a second one.
    mRecyclerView.setItemAnimator(new ReuseableViewHolderItemAnimator());

    adapter = new SearchAdapter(this, imageManager);
    layoutManager.setSpanSizeLookup(new GridLayoutManagerSpanSizeLookup(adapter));
    mRecyclerView.addItemDecoration(new InsetItemDecoration(this, R.dimen.view_standard_and_a_half_margin));
    mRecyclerView.setAdapter(adapter);
    // hide the keyboard as soon as the user starts dragging the list
    getSubscriptions().add(
            RxRecyclerView.scrollStateChanges(mRecyclerView)
                    .filter(state -> state == RecyclerView.SCROLL_STATE_DRAGGING)
                    .doOnNext(this::hideKeyboardOnScroll)
                    .subscribe());
  }

  void hideKeyboardOnScroll(Integer __) {
    hideKeyboard(navigationViewProvider.getSearchView());
  }

  @Override
  protected void onDestroy() {
    toolbarDelegate.detach();
    presenter.dispose();
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.search, menu);
    // Both icons are vector resources, loaded through VectorDrawableCompat with the activity
    // theme.
    setMenuIcon(menu, R.id.search_mic, R.drawable.ic_mic_white_24dp);
    setMenuIcon(menu, R.id.search_cancel, R.drawable.ic_clear_white_24dp);
    return true;
  }


  private void setMenuIcon(Menu menu, @IdRes int item, @DrawableRes int icon) {

    // findItem returns null for an id missing from the inflated menu, which would make setIcon
    // throw. Despite the variable name, this is used for both items.
    MenuItem micMenuItem = menu.findItem(item);
    VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat
        .create(getResources(), icon, getTheme());
    micMenuItem.setIcon(vectorDrawableCompat);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    boolean isEmpty = navigationViewProvider.getSearchView().getText().toString().isEmpty();
    // The mic item is always hidden here, and the cancel item shows only while the search field
    // has text. showLoading calls supportInvalidateOptionsMenu so that this runs again.
    menu.findItem(R.id.search_mic).setVisible(false);
    menu.findItem(R.id.search_cancel).setVisible(!isEmpty);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.search_mic:
        // Launches free-form speech recognition that ends input after 750 ms of silence. Request
        // code 10212 is matched again in onActivityResult.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 750);
        startActivityForResult(intent, 10212);
        return true;
      case R.id.search_cancel:
        TextView searchView = navigationViewProvider.getSearchView();
        // Setting empty text also fires a text change event, so an empty query reaches
        // queryChanges.
        searchView.setText("");
        searchView.clearFocus();
        return true;
      default:
        return false;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 10212 && resultCode == RESULT_OK) {
      // Takes the first recognition result. Writing it into the search field fires a text change
      // event, which textChangeQueries turns into a query.
      String thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
      TextView searchView = navigationViewProvider.getSearchView();
      searchView.setText(thingsYouSaid);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public int getLayoutId() {
    return R.layout.search_article_layout;
  }

  @Override
  public SpanSize getSpanSize() {
    // The column count comes from a resource integer, so it can differ by screen configuration.
    int columnCount = getResources().getInteger(R.integer.search_col_count);
    return SpanSize.forColumnCount(columnCount);
  }

  @Override
  public Observable<SearchQuery> queryChanges() {
    TextView searchView = navigationViewProvider.getSearchView();
    // Merges three sources: IME search or done actions, every text change, and queries pushed by
    // showResults.
    return Observable.merge(editorActionQueries(searchView), textChangeQueries(searchView), searchQuerySubject);
  }

  @Override
  public Observable<Void> loadMoreClicks() {
    // Every scroll event is mapped to null so it can merge with scrollSubject. Each event that
    // passes both filters is emitted, so consecutive scrolls near the end can emit several times.
    return Observable.merge(RxRecyclerView.scrollEvents(mRecyclerView).map(event -> (Void) null), scrollSubject)
        .filter(this::hasItems)
        .filter(this::isNearEnd);
  }

  /**
   * With an empty adapter nothing is emitted, which also keeps isNearEnd from comparing against
   * -3.
   */
  Boolean hasItems(Void __) {
    return adapter.getItemCount() > 0;
  }

  Boolean isNearEnd(Void __) {
    // Example: with 20 items this is true once the last visible position reaches 17.
    return layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3;
  }

  @NonNull
  private Observable<SearchQuery> textChangeQueries(TextView searchView) {
    return RxTextView.textChangeEvents(searchView)
            .map(event -> {
                // For example, setting "news" on an empty field gives start 0, before 0, count 4
                // and length 4, so the flag is true. Typing "s" after "new" gives start 3, so the
                // flag is false.
                String query = event.text().toString();
                // The second flag is true only when start and before are 0 and count equals the
                // whole text length. The third flag is false here, while editor actions and
                // showResults pass true.
                return SearchQuery.forQuery(query,
                        event.start() == 0 && event.before() == 0 && event.count() == query.length(),
                        false);
            });
  }

  @NonNull
  private Observable<SearchQuery> editorActionQueries(TextView searchView) {
    return RxTextView.editorActionEvents(searchView)
            .filter(event -> event.actionId() == EditorInfo.IME_ACTION_SEARCH ||
                    event.actionId() == EditorInfo.IME_ACTION_DONE)
            .doOnNext(event -> onEditorAction(searchView, event))
            .map(event -> searchView.getText().toString())
            .doOnNext(analytics::trackSearch)
            .map(query -> SearchQuery.forQuery(query, false, true));
  }

  void onEditorAction(TextView view, TextViewEditorActionEvent __) {
    hideKeyboard(view);
  }

  private boolean hideKeyboard(TextView input) {
    // Hides the soft keyboard for the window holding the given view. Both callers here ignore the
    // boolean result.
    return inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
  }

  @Override
  public Observable<DiffResultWrapper<List<Diffable>>> diffItems(List<Diffable> items) {
    // The diff runs synchronously on the calling thread and compares the adapter's current list
    // with the new one. The raw List casts bridge the adapter's item type and Diffable.
    DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtilCallback((List) adapter.getItems(), items));
    return Observable.just(DiffResultWrapper.of(diff, items));
  }

  @Override
  public void showDiff(DiffResultWrapper<List<Diffable>> result) {
    // The new list is set before the updates are dispatched, so the adapter's item count already
    // matches the diff when its notifications arrive.
    adapter.setItems(result.getItems());
    result.getDiffResult().dispatchUpdatesTo(adapter);
  }

  @Override
  public List<Diffable> getItems() {
    return (List) adapter.getItems();
  }

  @Override
  public SearchStringFactory getStringFactory() {
    return stringFactory;
  }

  @Override
  public void showLoading() {
    supportInvalidateOptionsMenu();
  }

  @Override
  public void showResults() {
    String query = navigationViewProvider.getSearchView().getText().toString();
    // Re-issues the current field text with both flags true, through searchQuerySubject rather
    // than through the text watchers.
    SearchQuery searchQuery = SearchQuery.forQuery(query, true, true);
    searchQuerySubject.onNext(searchQuery);
  }

  @Override
  public void hideLoading() {
    // Returns the list to its top once loading ends.
    mRecyclerView.scrollToPosition(0);
  }
}
