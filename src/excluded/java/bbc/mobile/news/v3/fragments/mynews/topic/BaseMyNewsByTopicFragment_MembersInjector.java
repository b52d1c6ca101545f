/*
 * Builds the seven dependency fields of a BaseMyNewsByTopicFragment from Dagger Provider objects.
 * The providers are handed over once, through create or the constructor, and kept. Each later call
 * to injectMembers asks every provider for a value and writes it straight into the fragment's
 * fields. Because the values are fetched at injection time and not at construction, whether two
 * fragments share an instance depends only on how each provider is scoped.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMyNewsByTopicFragment_MembersInjector implements MembersInjector<BaseMyNewsByTopicFragment> {
  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<AdvertStatusProvider> advertStatusProvider;

  private final Provider<AdvertConfigurationProvider> advertConfigurationProvider;

  private final Provider<FragmentAdvertHelperInterface> fragmentAdvertHelper;

  private final Provider<PageableProvider> pageableProvider;

  private final Provider<OkHttpDownloadManager> downloadManager;

  private final Provider<ImageManager> imageManager;

  public BaseMyNewsByTopicFragment_MembersInjector(
      Provider<EndpointProvider> mEndpointProvider,
      Provider<AdvertStatusProvider> mAdvertStatusProvider,
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider,
      Provider<FragmentAdvertHelperInterface> mFragmentAdvertHelperProvider,
      Provider<PageableProvider> mPageableProvider,
      Provider<OkHttpDownloadManager> mDownloadManagerProvider,
      Provider<ImageManager> mImageManagerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails with a NullPointerException on its first get() in injectMembers.
    assert mEndpointProvider != null;
    this.endpointProvider = mEndpointProvider;
    assert mAdvertStatusProvider != null;
    this.advertStatusProvider = mAdvertStatusProvider;
    assert mAdvertConfigurationProvider != null;
    this.advertConfigurationProvider = mAdvertConfigurationProvider;
    assert mFragmentAdvertHelperProvider != null;
    this.fragmentAdvertHelper = mFragmentAdvertHelperProvider;
    assert mPageableProvider != null;
    this.pageableProvider = mPageableProvider;
    assert mDownloadManagerProvider != null;
    this.downloadManager = mDownloadManagerProvider;
    assert mImageManagerProvider != null;
    this.imageManager = mImageManagerProvider;
  }

  /**
   * Static factory that does nothing beyond the constructor; the arguments must come in the same
   * order as the fields they fill.
   */
  public static MembersInjector<BaseMyNewsByTopicFragment> create(
      Provider<EndpointProvider> mEndpointProvider,
      Provider<AdvertStatusProvider> mAdvertStatusProvider,
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider,
      Provider<FragmentAdvertHelperInterface> mFragmentAdvertHelperProvider,
      Provider<PageableProvider> mPageableProvider,
      Provider<OkHttpDownloadManager> mDownloadManagerProvider,
      Provider<ImageManager> mImageManagerProvider) {
    return new BaseMyNewsByTopicFragment_MembersInjector(mEndpointProvider, mAdvertStatusProvider, mAdvertConfigurationProvider, mFragmentAdvertHelperProvider, mPageableProvider, mDownloadManagerProvider, mImageManagerProvider);
  }

  @Override
  public void injectMembers(BaseMyNewsByTopicFragment instance) {
    // A null target is rejected with a clear message before any provider is asked for a value, so
    // no provider is touched on failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's fields are assigned directly, so they must stay visible to this package; if
    // one provider's get() throws, the fields assigned before it stay set and the rest are left
    // untouched.
    instance.endpointProvider = endpointProvider.get();
    instance.advertStatusProvider = advertStatusProvider.get();
    instance.advertConfigurationProvider = advertConfigurationProvider.get();
    instance.fragmentAdvertHelper = fragmentAdvertHelper.get();
    instance.pageableProvider = pageableProvider.get();
    instance.downloadManager = downloadManager.get();
    instance.imageManager = imageManager.get();
  }
}
