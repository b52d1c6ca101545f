/*
 * Assigns GenericItemPager's imageManager field from a held provider; the constructor and create
 * only store the provider, and injectMembers does the lookup each time it runs.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenericItemPager_MembersInjector implements MembersInjector<GenericItemPager> {
  private final Provider<ImageManager> imageManagerProvider;

  public GenericItemPager_MembersInjector(Provider<ImageManager> mImageManagerProvider) {  
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
  }

  public static MembersInjector<GenericItemPager> create(Provider<ImageManager> mImageManagerProvider) {  
    return new GenericItemPager_MembersInjector(mImageManagerProvider);
  }

  @Override
  public void injectMembers(GenericItemPager instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageManager = imageManagerProvider.get();
  }
}
