/*
 * Sets the fragment's injected appConfigurationProvider field from a Provider, which must not be
 * null. The field is assigned directly, so it has to stay non-private. A null fragment raises
 * NullPointerException.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyNewsMyTopicsFragment_MembersInjector implements MembersInjector<EditMyNewsMyTopicsFragment> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  public EditMyNewsMyTopicsFragment_MembersInjector(Provider<AppConfigurationProvider> appConfigurationProvider) {  
    assert appConfigurationProvider != null;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static MembersInjector<EditMyNewsMyTopicsFragment> create(Provider<AppConfigurationProvider> appConfigurationProvider) {  
      return new EditMyNewsMyTopicsFragment_MembersInjector(appConfigurationProvider);
  }

  @Override
  public void injectMembers(EditMyNewsMyTopicsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so the Provider's scope decides whether fragments share
    // one instance.
    instance.appConfigurationProvider = appConfigurationProvider.get();
  }
}
