/*
 * Sets SyncManager's four injected fields from Providers supplied at construction, calling each
 * Provider once per injectMembers call. SyncManager's constructor asks the application injector to
 * inject itself before it subscribes to the event bus, so the fields must be filled by then. The
 * fields are package-private, which is why this class is in the same package.
 */
package bbc.mobile.news.v3.managers;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncManager_MembersInjector implements MembersInjector<SyncManager> {
  private final Provider<CommonNetworkUtil> networkUtilProvider;
  private final Provider<AppConfigurationProvider> appConfigurationProvider;
  private final Provider<DefaultContentProvider> defaultContentProvider;
  private final Provider<MenuStateProvider> menuStateProvider;

  public SyncManager_MembersInjector(
      Provider<CommonNetworkUtil> mNetworkUtilProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<MenuStateProvider> mMenuStateProvider) {  
    // These null checks run only when JVM assertions are enabled; otherwise a null Provider is
    // stored and fails later in injectMembers.
    assert mNetworkUtilProvider != null;
    this.networkUtilProvider = mNetworkUtilProvider;
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mMenuStateProvider != null;
    this.menuStateProvider = mMenuStateProvider;
  }

  public static MembersInjector<SyncManager> create(
      Provider<CommonNetworkUtil> mNetworkUtilProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<MenuStateProvider> mMenuStateProvider) {  
    return new SyncManager_MembersInjector(mNetworkUtilProvider, mAppConfigurationProvider, mDefaultContentProvider, mMenuStateProvider);
  }

  @Override
  @SuppressWarnings("cast")
  public void injectMembers(SyncManager instance) {
    // Fails fast with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives whatever its Provider returns at this moment, so scoping, such as
    // whether an instance is shared, depends on the Provider.
    instance.networkUtil = networkUtilProvider.get();
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.menuStateProvider = menuStateProvider.get();
  }

}
