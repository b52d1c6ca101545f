/*
 * Sets a TeaserFragment's imageManager field from a provider; injectMembers has to run before the
 * fragment reads that field.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeaserFragment_MembersInjector implements MembersInjector<TeaserFragment> {
  private final Provider<ImageManager> imageManagerProvider;

  public TeaserFragment_MembersInjector(Provider<ImageManager> mImageManagerProvider) {  
    // This check runs only when assertions are enabled.
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
  }

  public static MembersInjector<TeaserFragment> create(Provider<ImageManager> mImageManagerProvider) {  
      return new TeaserFragment_MembersInjector(mImageManagerProvider);
  }

  @Override
  public void injectMembers(TeaserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so whether fragments share one manager depends on the
    // provider.
    instance.imageManager = imageManagerProvider.get();
  }
}
