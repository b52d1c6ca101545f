/*
 * Fills PhotoView's imageManager from a provider; create and the constructor build the same
 * injector.
 */
package bbc.mobile.news.v3.view;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoView_MembersInjector implements MembersInjector<PhotoView> {
  private final Provider<ImageManager> imageManagerProvider;

  public PhotoView_MembersInjector(Provider<ImageManager> imageManagerProvider) {
    // Checked only when assertions are enabled.
    assert imageManagerProvider != null;
    this.imageManagerProvider = imageManagerProvider;
  }

  public static MembersInjector<PhotoView> create(Provider<ImageManager> imageManagerProvider) {
    return new PhotoView_MembersInjector(imageManagerProvider);
  }

  @Override
  public void injectMembers(PhotoView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection; whether instances are shared depends on the provider.
    instance.imageManager = imageManagerProvider.get();
  }
}
