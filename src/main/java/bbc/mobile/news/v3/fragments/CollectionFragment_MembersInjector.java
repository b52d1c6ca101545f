/*
 * Fills the injected fields of a CollectionFragment from seven providers. The constructor and the
 * static create factory only store the providers. Each call to injectMembers then calls get() on
 * every provider once, in a fixed order, and assigns the result to the matching field of the
 * fragment. Nothing is cached here, so a second injection asks each provider again.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionFragment_MembersInjector implements MembersInjector<CollectionFragment> {
  /**
   * Each provider is held for the life of this injector and asked anew on every injectMembers
   * call.
   */
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  private final Provider<DefaultContentProvider> contentProvider;

  private final Provider<LayoutModelProvider> layoutModelProvider;

  private final Provider<PageableProvider> pageableProvider;

  private final Provider<FragmentAdvertHelperInterface> advertHelperProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CollectionFragment_MembersInjector(Provider<ItemFetcher<ItemContent>> itemFetcherProvider, Provider<DefaultContentProvider> contentProvider, Provider<LayoutModelProvider> layoutModelProvider, Provider<PageableProvider> pageableProvider, Provider<FragmentAdvertHelperInterface> advertHelperProvider, Provider<ImageManager> imageManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts only check when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later, at its get() in injectMembers, with a NullPointerException.
    assert itemFetcherProvider != null;
    this.itemFetcherProvider = itemFetcherProvider;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
    assert layoutModelProvider != null;
    this.layoutModelProvider = layoutModelProvider;
    assert pageableProvider != null;
    this.pageableProvider = pageableProvider;
    assert advertHelperProvider != null;
    this.advertHelperProvider = advertHelperProvider;
    assert imageManagerProvider != null;
    this.imageManagerProvider = imageManagerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Same as calling the constructor. It returns the instance under the MembersInjector interface.
   */
  public static MembersInjector<CollectionFragment> create(Provider<ItemFetcher<ItemContent>> itemFetcherProvider, Provider<DefaultContentProvider> contentProvider, Provider<LayoutModelProvider> layoutModelProvider, Provider<PageableProvider> pageableProvider, Provider<FragmentAdvertHelperInterface> advertHelperProvider, Provider<ImageManager> imageManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CollectionFragment_MembersInjector(itemFetcherProvider, contentProvider, layoutModelProvider, pageableProvider, advertHelperProvider, imageManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(CollectionFragment instance) {
    // A null fragment is refused before any provider is asked, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes: the fragment's fields must be visible from this package, so they cannot
    // be private. If any get() throws, the fields after it stay unset.
    instance.itemFetcher = itemFetcherProvider.get();
    instance.contentProvider = contentProvider.get();
    instance.layoutModelProvider = layoutModelProvider.get();
    instance.pageableProvider = pageableProvider.get();
    instance.advertHelper = advertHelperProvider.get();
    instance.imageManager = imageManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
