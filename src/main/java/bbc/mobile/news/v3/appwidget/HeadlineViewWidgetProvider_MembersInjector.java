/*
 * Fills the three injected fields of a HeadlineViewWidgetProvider from Dagger providers. The
 * constructor keeps one Provider per field, and injectMembers calls get on each of them every time
 * it runs.
 */
package bbc.mobile.news.v3.appwidget;

import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadlineViewWidgetProvider_MembersInjector implements MembersInjector<HeadlineViewWidgetProvider> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;
  private final Provider<DefaultContentProvider> defaultContentProvider;
  private final Provider<FollowedItemManager> followedItemManagerProvider;

  public HeadlineViewWidgetProvider_MembersInjector(Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<DefaultContentProvider> mDefaultContentProvider, Provider<FollowedItemManager> mFollowedItemManagerProvider) {  
    // These asserts reject null providers only when Java assertions are enabled.
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mFollowedItemManagerProvider != null;
    this.followedItemManagerProvider = mFollowedItemManagerProvider;
  }

  public static MembersInjector<HeadlineViewWidgetProvider> create(Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<DefaultContentProvider> mDefaultContentProvider, Provider<FollowedItemManager> mFollowedItemManagerProvider) {  
      return new HeadlineViewWidgetProvider_MembersInjector(mAppConfigurationProvider, mDefaultContentProvider, mFollowedItemManagerProvider);
  }

  @Override
  public void injectMembers(HeadlineViewWidgetProvider instance) {  
    // A null instance fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how they are
    // scoped.
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.followedItemManager = followedItemManagerProvider.get();
  }
}
