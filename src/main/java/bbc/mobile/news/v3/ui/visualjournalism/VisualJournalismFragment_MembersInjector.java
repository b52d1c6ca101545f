/*
 * Supplies a VisualJournalismFragment with its FeatureConfigurationProvider through Dagger's
 * MembersInjector contract: create or the constructor keeps a Provider, and each injectMembers
 * call asks that Provider for a value and writes it into the fragment's field.
 */
package bbc.mobile.news.v3.ui.visualjournalism;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualJournalismFragment_MembersInjector implements MembersInjector<VisualJournalismFragment> {
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  public VisualJournalismFragment_MembersInjector(Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider) {  
    assert mFeatureConfigurationProvider != null;
    this.featureConfigurationProvider = mFeatureConfigurationProvider;
  }

  public static MembersInjector<VisualJournalismFragment> create(Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider) {  
      return new VisualJournalismFragment_MembersInjector(mFeatureConfigurationProvider);
  }

  @Override
  public void injectMembers(VisualJournalismFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is asked at injection time rather than at construction, so each injected
    // fragment receives whatever get() returns at that moment.
    instance.featureConfigurationProvider = this.featureConfigurationProvider.get();
  }

}
