/*
 * Fills the two @Inject fields of an OnwardJourneyFragment from Providers handed in at
 * construction, following Dagger's MembersInjector contract.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnwardJourneyFragment_MembersInjector implements MembersInjector<OnwardJourneyFragment> {
  private final Provider<ImageIdTransformer> imageIdTransformerProvider;
  private final Provider<ImageManager> imageManagerProvider;

  public OnwardJourneyFragment_MembersInjector(Provider<ImageIdTransformer> mImageIdTransformerProvider, Provider<ImageManager> mImageManagerProvider) {  
    // These assertions are checked only when assertions are enabled on the JVM.
    assert mImageIdTransformerProvider != null;
    this.imageIdTransformerProvider = mImageIdTransformerProvider;
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
  }

  public static MembersInjector<OnwardJourneyFragment> create(Provider<ImageIdTransformer> mImageIdTransformerProvider, Provider<ImageManager> mImageManagerProvider) {  
      return new OnwardJourneyFragment_MembersInjector(mImageIdTransformerProvider, mImageManagerProvider);
  }

  @Override
  public void injectMembers(OnwardJourneyFragment instance) {  
    // A null fragment fails fast with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how they are
    // bound.
    instance.imageIdTransformer = imageIdTransformerProvider.get();
    instance.imageManager = imageManagerProvider.get();
  }

}
