/*
 * Supplies a DeepLinkingFragment with its content provider, taking a new value from the provider
 * on each injection call.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkingFragment_MembersInjector implements MembersInjector<DeepLinkingFragment> {
  private final Provider<DefaultContentProvider> contentProvider;

  public DeepLinkingFragment_MembersInjector(Provider<DefaultContentProvider> mDefaultContentProvider) {  
    // This check runs only when Java assertions are enabled, so a null provider may otherwise pass
    // through.
    assert mDefaultContentProvider != null;
    this.contentProvider = mDefaultContentProvider;
  }

  @Override
  public void injectMembers(DeepLinkingFragment instance) {  
    // Fails fast with a message instead of a bare dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentProvider = contentProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DeepLinkingFragment> create(Provider<DefaultContentProvider> mDefaultContentProvider) {  
      return new DeepLinkingFragment_MembersInjector(mDefaultContentProvider);
  }
}
