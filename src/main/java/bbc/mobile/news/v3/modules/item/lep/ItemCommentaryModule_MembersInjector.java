/*
 * Dagger members injector for ItemCommentaryModule: it holds one Provider for each of four
 * dependencies and assigns them into the module's fields. create is a static factory for the
 * constructor. Each injectMembers call asks every provider for a value, so the provider decides
 * whether the module gets a shared or a new instance.
 */
package bbc.mobile.news.v3.modules.item.lep;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemCommentaryModule_MembersInjector implements MembersInjector<ItemCommentaryModule> {
  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<CommonNetworkUtil> networkUtilProvider;

  private final Provider<AdUnitProvider> adUnitProvider;

  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  public ItemCommentaryModule_MembersInjector(
      Provider<EndpointProvider> mEndpointProvider, 
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider, 
      Provider<AdUnitProvider> mAdUnitProvider, 
      Provider<OkHttpClientFactory> mOkHttpClientFactoryProvider) {  
    // These asserts run only when assertions are enabled; otherwise null providers are accepted
    // here and fail later in injectMembers.
    assert mEndpointProvider != null;
    this.endpointProvider = mEndpointProvider;  
    assert mCommonNetworkUtilProvider != null;
    this.networkUtilProvider = mCommonNetworkUtilProvider;  
    assert mAdUnitProvider != null;
    this.adUnitProvider = mAdUnitProvider;  
    assert mOkHttpClientFactoryProvider != null;
    this.okHttpClientFactoryProvider = mOkHttpClientFactoryProvider;
  }

  public static MembersInjector<ItemCommentaryModule> create(
      Provider<EndpointProvider> mEndpointProvider, 
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider, 
      Provider<AdUnitProvider> mAdUnitProvider, 
      Provider<OkHttpClientFactory> mOkHttpClientFactoryProvider) {
    return new ItemCommentaryModule_MembersInjector(mEndpointProvider, mCommonNetworkUtilProvider, mAdUnitProvider, mOkHttpClientFactoryProvider);
  }

  @Override
  public void injectMembers(ItemCommentaryModule instance) {
    // A null target fails at once with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.mEndpoint = endpointProvider.get();
    // Fields are assigned in a fixed order, and the first provider that throws leaves the later
    // fields unset.
    instance.mCommonNetworkUtil = networkUtilProvider.get();
    instance.mAdUnit = adUnitProvider.get();
    instance.mOkHttpClientFactory = okHttpClientFactoryProvider.get();
  }
}
