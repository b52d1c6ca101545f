/*
 * Fills MyNewsFragment's contentProvider field by asking the supplied Provider for a value on each
 * injectMembers call. create is a static shortcut for the constructor.
 */
package bbc.mobile.news.v3.fragments.mynews;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNewsFragment_MembersInjector implements MembersInjector<MyNewsFragment> {
  private final Provider<DefaultContentProvider> provider;

  public MyNewsFragment_MembersInjector(Provider<DefaultContentProvider> mDefaultContentProvider) {
    // A Java assert only runs when assertions are enabled, so otherwise a null provider goes
    // unnoticed until get is called.
    assert mDefaultContentProvider != null;
    this.provider = mDefaultContentProvider;
  }

  public static MembersInjector<MyNewsFragment> create(Provider<DefaultContentProvider> mDefaultContentProvider) {
    return new MyNewsFragment_MembersInjector(mDefaultContentProvider);
  }

  @Override
  public void injectMembers(MyNewsFragment instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentProvider = provider.get();
  }
}
