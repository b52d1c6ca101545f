/*
 * Fills the dependency fields of a MediaService from eight javax.inject providers, following
 * Dagger's MembersInjector contract. create only wraps the constructor, which stores the
 * providers; injectMembers then calls each provider's get and assigns the result straight to a
 * field of the service, which works because those fields are reachable from this package. Whether
 * each get returns a shared object or a new one depends on how the provider was bound, not on this
 * class.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaService_MembersInjector implements MembersInjector<MediaService> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  private final Provider<AdvertStatusProvider> advertStatusProvider;

  private final Provider<AdvertConfigurationProvider> advertConfigurationProvider;

  private final Provider<OkHttpClientFactory> httpClientFactory;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MediaService_MembersInjector(
      Provider<AppConfigurationProvider> mAppConfigurationProvider, 
      Provider<EndpointProvider> mEndpointProvider, 
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider, 
      Provider<AdvertStatusProvider> mAdvertStatusProvider, 
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider, 
      Provider<OkHttpClientFactory> mHttpClientFactoryProvider, 
      Provider<ImageManager> mImageManagerProvider, 
      Provider<Gson> mGsonProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at injection, with a NullPointerException.
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;  
    assert mEndpointProvider != null;
    this.endpointProvider = mEndpointProvider;  
    assert mCommonNetworkUtilProvider != null;
    this.commonNetworkUtilProvider = mCommonNetworkUtilProvider;  
    assert mAdvertStatusProvider != null;
    this.advertStatusProvider = mAdvertStatusProvider;  
    assert mAdvertConfigurationProvider != null;
    this.advertConfigurationProvider = mAdvertConfigurationProvider;  
    assert mHttpClientFactoryProvider != null;
    this.httpClientFactory = mHttpClientFactoryProvider;  
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;  
    assert mGsonProvider != null;
    this.gsonProvider = mGsonProvider;
  }

  public static MembersInjector<MediaService> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider, 
      Provider<EndpointProvider> mEndpointProvider, 
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider, 
      Provider<AdvertStatusProvider> mAdvertStatusProvider, 
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider, 
      Provider<OkHttpClientFactory> mHttpClientFactoryProvider, 
      Provider<ImageManager> mImageManagerProvider, 
      Provider<Gson> mGsonProvider) {  
      return new MediaService_MembersInjector(
        mAppConfigurationProvider, mEndpointProvider, mCommonNetworkUtilProvider, mAdvertStatusProvider, mAdvertConfigurationProvider, mHttpClientFactoryProvider, mImageManagerProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(MediaService instance) {
    // A null service is rejected before any field is set, so nothing is partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call invokes get again, so a second injection of the same service overwrites its fields
    // with whatever the providers return at that time.
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.endpointProvider = endpointProvider.get();
    // Service field names differ from the provider names here, such as networkUtil and
    // okHttpClientFactory, so a rename has to be made on both sides.
    instance.networkUtil = commonNetworkUtilProvider.get();
    instance.advertStatusProvider = advertStatusProvider.get();
    instance.advertConfigurationProvider = advertConfigurationProvider.get();
    instance.okHttpClientFactory = httpClientFactory.get();
    instance.imageManager = imageManagerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
