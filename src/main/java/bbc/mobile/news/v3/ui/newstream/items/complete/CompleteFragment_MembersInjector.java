/*
 * Dagger members injector that fills CompleteFragment's imageManager field from a provider. Each
 * injectMembers call asks the provider again, so whether fragments share one ImageManager depends
 * on the provider's binding.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteFragment_MembersInjector implements MembersInjector<CompleteFragment> {
  private final Provider<ImageManager> imageManagerProvider;

  public CompleteFragment_MembersInjector(Provider<ImageManager> imageManagerProvider) {
    // Assertions only run when the JVM has them enabled; otherwise a null provider is accepted
    // here and fails later in injectMembers.
    assert imageManagerProvider != null;
    this.imageManagerProvider = imageManagerProvider;
  }

  public static MembersInjector<CompleteFragment> create(Provider<ImageManager> imageManagerProvider) {
    return new CompleteFragment_MembersInjector(imageManagerProvider);
  }

  @Override
  public void injectMembers(CompleteFragment instance) {
    // A null fragment fails immediately with a message rather than at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageManager = imageManagerProvider.get();
  }
}
