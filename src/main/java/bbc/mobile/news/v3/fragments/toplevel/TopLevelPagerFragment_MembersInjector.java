/*
 * Fills the seven injected fields of a TopLevelPagerFragment from javax.inject Providers. create
 * or the constructor stores one provider per dependency. injectMembers then calls get() on each
 * and writes the result straight into the fragment's package-private fields. Each call to
 * injectMembers asks every provider again, so whether the fragment gets a shared or a fresh
 * instance depends only on that provider.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for TopLevelPagerFragment, so it only assigns fields and
 * never constructs the fragment.
 */
public final class TopLevelPagerFragment_MembersInjector
    implements MembersInjector<TopLevelPagerFragment> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;

  private final Provider<NavigationItemManager> navigationItemManagerProvider;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<FeatureSetProvider> featureSetProvider;

  public TopLevelPagerFragment_MembersInjector(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider,
      Provider<EndpointProvider> mEndpointProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider) {
    // These asserts run only when assertions are enabled at runtime. Otherwise a null provider is
    // stored and fails with NullPointerException on its first get() in injectMembers.
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
    assert mAnalyticsConfigurationProvider != null;
    this.analyticsConfigurationProvider = mAnalyticsConfigurationProvider;
    assert mNavigationItemManagerProvider != null;
    this.navigationItemManagerProvider = mNavigationItemManagerProvider;
    assert mEndpointProvider != null;
    this.endpointProvider = mEndpointProvider;
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mFeatureSetProvider != null;
    this.featureSetProvider = mFeatureSetProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order; swapping two
   * providers of the same type would not be caught.
   */
  public static MembersInjector<TopLevelPagerFragment> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider,
      Provider<EndpointProvider> mEndpointProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider) {
    return new TopLevelPagerFragment_MembersInjector(
        mAppConfigurationProvider,
        mAnalyticsConfigurationProvider,
        mNavigationItemManagerProvider,
        mEndpointProvider,
        mImageManagerProvider,
        mDefaultContentProvider,
        mFeatureSetProvider);
  }

  @Override
  public void injectMembers(TopLevelPagerFragment instance) {
    // A null fragment is rejected before any provider is called, so no provider's get runs for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, one get() per dependency; if a get throws, the
    // fields after it stay unassigned.
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.analyticsConfigurationProvider = analyticsConfigurationProvider.get();
    instance.navigationItemManager = navigationItemManagerProvider.get();
    instance.endpointProvider = endpointProvider.get();
    instance.imageManager = imageManagerProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.featureSetProvider = featureSetProvider.get();
  }
}
