/*
 * Sets the three injected fields of SearchStatePresenterDelegate from Dagger providers. create and
 * the constructor only store the providers, and nothing is fetched until injectMembers runs. The
 * delegate's search path reads those fields, so injection has to come first.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.search.SearchService;
import bbc.mobile.news.v3.common.search.article.ArticleSearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchStatePresenterDelegate_MembersInjector implements MembersInjector<SearchStatePresenterDelegate> {
  private final Provider<SearchService> topicSearchServiceProvider;

  private final Provider<ArticleSearchService> articleSearchServiceProvider;

  private final Provider<EndpointProvider> endpointEndpointProviderProvider;

  public SearchStatePresenterDelegate_MembersInjector(
      Provider<SearchService> mTopicSearchServiceProvider,
      Provider<ArticleSearchService> mArticleSearchServiceProvider,
      Provider<EndpointProvider> mEndpointProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException inside injectMembers.
    assert mTopicSearchServiceProvider != null;
    this.topicSearchServiceProvider = mTopicSearchServiceProvider;
    assert mArticleSearchServiceProvider != null;
    this.articleSearchServiceProvider = mArticleSearchServiceProvider;
    assert mEndpointProvider != null;
    this.endpointEndpointProviderProvider = mEndpointProvider;
  }

  public static MembersInjector<SearchStatePresenterDelegate> create(
      Provider<SearchService> mTopicSearchServiceProvider,
      Provider<ArticleSearchService> mArticleSearchServiceProvider,
      Provider<EndpointProvider> mEndpointProvider) {
      return new SearchStatePresenterDelegate_MembersInjector(mTopicSearchServiceProvider, mArticleSearchServiceProvider, mEndpointProvider);
  }

  @Override
  public void injectMembers(SearchStatePresenterDelegate instance) {
    // The explicit check gives a clear message instead of a bare failure on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so each delegate receives whatever the provider supplies
    // at that moment.
    instance.searchService = topicSearchServiceProvider.get();
    instance.articleSearchService = articleSearchServiceProvider.get();
    instance.endpointProvider = endpointEndpointProviderProvider.get();
  }

}
