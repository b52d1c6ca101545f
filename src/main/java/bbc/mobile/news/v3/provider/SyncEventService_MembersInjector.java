/*
 * Fills the five @Inject fields of SyncEventService from the Provider objects it was built with.
 * create and the constructor only store the providers, and nothing is fetched until injectMembers
 * runs. injectMembers calls get() on each provider every time, so whether instances are shared
 * depends on the providers themselves. SyncEventService invokes injection in onCreate, before
 * onHandleIntent reads these fields.
 */
package bbc.mobile.news.v3.provider;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncEventService_MembersInjector implements MembersInjector<SyncEventService> {
  private final Provider<AppConfigurationProvider> appConfigurationProviderProvider;
  private final Provider<ImageIdTransformer> imageIdTransformerProvider;
  private final Provider<EndpointProvider> endpointProviderProvider;
  private final Provider<OkHttpDownloadManager> downloadManagerProvider;
  private final Provider<ImageManager> imageManagerProvider;

  /**
   * The asserts fire only when Java assertions are enabled. Without them a null provider is stored
   * and fails later with a NullPointerException at get().
   */
  public SyncEventService_MembersInjector(Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<ImageIdTransformer> mImageIdTransformerProvider, Provider<EndpointProvider> mEndpointProvider, Provider<OkHttpDownloadManager> mDownloadManagerProvider, Provider<ImageManager> mImageManagerProvider) {  
    assert mAppConfigurationProvider != null;
    this.appConfigurationProviderProvider = mAppConfigurationProvider;
    assert mImageIdTransformerProvider != null;
    this.imageIdTransformerProvider = mImageIdTransformerProvider;
    assert mEndpointProvider != null;
    this.endpointProviderProvider = mEndpointProvider;
    assert mDownloadManagerProvider != null;
    this.downloadManagerProvider = mDownloadManagerProvider;
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
  }

  /**
   * Takes arguments in the constructor's order; the five parameter types all differ, so a swapped
   * argument does not compile.
   */
  public static MembersInjector<SyncEventService> create(Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<ImageIdTransformer> mImageIdTransformerProvider, Provider<EndpointProvider> mEndpointProvider, Provider<OkHttpDownloadManager> mDownloadManagerProvider, Provider<ImageManager> mImageManagerProvider) {  
      return new SyncEventService_MembersInjector(mAppConfigurationProvider, mImageIdTransformerProvider, mEndpointProvider, mDownloadManagerProvider, mImageManagerProvider);
  }

  @Override
  public void injectMembers(SyncEventService instance) {
    // Injecting into null is rejected up front with a message, instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, which works because they are package-private and this class
    // sits in the same package.
    instance.appConfigurationProvider = appConfigurationProviderProvider.get();
    instance.imageIdTransformer = imageIdTransformerProvider.get();
    instance.endpointProvider = endpointProviderProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
    instance.imageManager = imageManagerProvider.get();
  }
}
