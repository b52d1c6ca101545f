/*
 * Fills the seven @Inject fields of SyncService from stored Provider objects, calling get() on
 * every provider on each injectMembers call. SyncService.onCreate reads five of these fields right
 * after its injector call to build the static SyncAdapter, so they must all be set by then. The
 * adapter is built only while the static field is null. Later injections therefore change the
 * service's fields but not the arguments the existing adapter was built with.
 */
package bbc.mobile.news.v3.provider;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;
  private final Provider<ImageIdTransformer> imageIdTransformerProvider;
  private final Provider<EndpointProvider> endpointProviderProvider;
  private final Provider<PageableProvider> pageableProviderProvider;
  private final Provider<OkHttpDownloadManager> downloadManagerProvider;
  private final Provider<ImageManager> imageManagerProvider;
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  /**
   * Asserts run only with assertions enabled; without them a null provider is accepted here and
   * fails at injection time.
   */
  public SyncService_MembersInjector(Provider<CommonNetworkUtil> mCommonNetworkUtilProvider, Provider<ImageIdTransformer> mImageIdTransformerProvider, Provider<EndpointProvider> mEndpointProvider, Provider<PageableProvider> mPageableProvider, Provider<OkHttpDownloadManager> mDownloadManagerProvider, Provider<ImageManager> mImageManagerProvider, Provider<ItemFetcher<ItemContent>> mItemFetcherProvider) {  
    assert mCommonNetworkUtilProvider != null;
    this.commonNetworkUtilProvider = mCommonNetworkUtilProvider;
    assert mImageIdTransformerProvider != null;
    this.imageIdTransformerProvider = mImageIdTransformerProvider;
    assert mEndpointProvider != null;
    this.endpointProviderProvider = mEndpointProvider;
    assert mPageableProvider != null;
    this.pageableProviderProvider = mPageableProvider;
    assert mDownloadManagerProvider != null;
    this.downloadManagerProvider = mDownloadManagerProvider;
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
    assert mItemFetcherProvider != null;
    this.itemFetcherProvider = mItemFetcherProvider;
  }

  /**
   * Same argument order as the constructor. The seven parameter types differ, including the
   * generic ItemFetcher provider, so swapping two arguments does not compile.
   */
  public static MembersInjector<SyncService> create(Provider<CommonNetworkUtil> mCommonNetworkUtilProvider, Provider<ImageIdTransformer> mImageIdTransformerProvider, Provider<EndpointProvider> mEndpointProvider, Provider<PageableProvider> mPageableProvider, Provider<OkHttpDownloadManager> mDownloadManagerProvider, Provider<ImageManager> mImageManagerProvider, Provider<ItemFetcher<ItemContent>> mItemFetcherProvider) {  
      return new SyncService_MembersInjector(mCommonNetworkUtilProvider, mImageIdTransformerProvider, mEndpointProvider, mPageableProvider, mDownloadManagerProvider, mImageManagerProvider, mItemFetcherProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider anew, so a second SyncService instance gets whatever its
    // providers return at that moment.
    instance.commonNetworkUtil = commonNetworkUtilProvider.get();
    instance.imageIdTransformer = imageIdTransformerProvider.get();
    instance.endpointProvider = endpointProviderProvider.get();
    instance.pageableProvider = pageableProviderProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
    instance.imageManager = imageManagerProvider.get();
    // The @Named qualifier on the field plays no part here; whatever ItemFetcher the passed
    // provider returns is assigned.
    instance.itemFetcher = itemFetcherProvider.get();
  }
}
