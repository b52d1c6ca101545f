/*
 * Fills three fields of a NavDrawerFragment, a default content provider, a navigation item manager
 * and a local news fetcher, from providers held since construction. The static create factory only
 * forwards to the constructor, and injectMembers looks each dependency up only when it is called.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.local.LocalNewsStateHolder;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavDrawerFragment_MembersInjector implements MembersInjector<NavDrawerFragment> {
  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<NavigationItemManager> navigationItemManagerProvider;

  /**
   * Provider of a fetcher keyed by Empty that yields a LocalNewsStateHolder; its result goes to
   * the fragment's localNewsFetcher field.
   */
  private final Provider<Fetcher<Empty, LocalNewsStateHolder>> localNewsFetcherProvider;

  /**
   * The asserts only run when Java assertions are enabled; otherwise a null provider is stored and
   * fails later on get.
   */
  public NavDrawerFragment_MembersInjector(Provider<DefaultContentProvider> mDefaultContentProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider, Provider<Fetcher<Empty, LocalNewsStateHolder>> mLocalNewsFetcherProvider) {  
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mNavigationItemManagerProvider != null;
    this.navigationItemManagerProvider = mNavigationItemManagerProvider;
    assert mLocalNewsFetcherProvider != null;
    this.localNewsFetcherProvider = mLocalNewsFetcherProvider;
  }

  public static MembersInjector<NavDrawerFragment> create(Provider<DefaultContentProvider> mDefaultContentProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider, Provider<Fetcher<Empty, LocalNewsStateHolder>> mLocalNewsFetcherProvider) {  
    return new NavDrawerFragment_MembersInjector(mDefaultContentProvider, mNavigationItemManagerProvider, mLocalNewsFetcherProvider);
  }

  @Override
  public void injectMembers(NavDrawerFragment instance) {
    // A null fragment raises NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.navigationItemManager = navigationItemManagerProvider.get();
    instance.localNewsFetcher = localNewsFetcherProvider.get();
  }
}
