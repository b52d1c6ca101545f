/*
 * Fills a fragment's search service and analytics manager fields from two providers given at
 * construction, through dagger's MembersInjector contract. create is a static factory that only
 * calls the constructor. injectMembers then reads one value from each provider and writes it
 * straight into the fragment's fields.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.search.SearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyNewsTabFragment_MembersInjector implements MembersInjector<EditMyNewsTabFragment> {
  private final Provider<SearchService> searchServiceProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The null checks are Java assert statements, so they take effect only when assertions are
   * enabled at run time.
   */
  public EditMyNewsTabFragment_MembersInjector(Provider<SearchService> mSearchServiceProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    assert mSearchServiceProvider != null;
    this.searchServiceProvider = mSearchServiceProvider;
    assert mAnalyticsManagerProvider != null;
    this.analyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<EditMyNewsTabFragment> create(Provider<SearchService> mSearchServiceProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new EditMyNewsTabFragment_MembersInjector(mSearchServiceProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(EditMyNewsTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether two fragments share one instance depends on
    // the providers.
    instance.searchService = this.searchServiceProvider.get();
    instance.analyticsManager = this.analyticsManagerProvider.get();
  }
}
