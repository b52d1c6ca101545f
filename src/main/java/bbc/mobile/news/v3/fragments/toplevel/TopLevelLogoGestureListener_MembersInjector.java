/*
 * Fills the two injected fields of TopLevelLogoGestureListener from providers given at
 * construction. create is a static factory for the same object, and each injectMembers call takes
 * one value from each provider and assigns it to the instance.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopLevelLogoGestureListener_MembersInjector implements MembersInjector<TopLevelLogoGestureListener> {
  private final Provider<AppConfigurationProvider> appConfigurationProviderProvider;
  private final Provider<NavigationItemManager> navigationItemManagerProvider;

  public TopLevelLogoGestureListener_MembersInjector(Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert mAppConfigurationProvider != null;
    this.appConfigurationProviderProvider = mAppConfigurationProvider;
    assert mNavigationItemManagerProvider != null;
    this.navigationItemManagerProvider = mNavigationItemManagerProvider;
  }

  public static MembersInjector<TopLevelLogoGestureListener> create(Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider) {  
      return new TopLevelLogoGestureListener_MembersInjector(mAppConfigurationProvider, mNavigationItemManagerProvider);
  }

  @Override
  public void injectMembers(TopLevelLogoGestureListener instance) {  
    // A null target fails at once with an explicit message instead of on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigurationProvider = appConfigurationProviderProvider.get();
    instance.navigationItemManager = navigationItemManagerProvider.get();
  }
}
