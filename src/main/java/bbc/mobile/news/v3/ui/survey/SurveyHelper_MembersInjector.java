/*
 * Fills SurveyHelper's featureConfigurationProvider field from a Provider, calling get() each time
 * injectMembers runs.
 */
package bbc.mobile.news.v3.ui.survey;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyHelper_MembersInjector implements MembersInjector<SurveyHelper> {
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  public SurveyHelper_MembersInjector(Provider<FeatureConfigurationProvider> featureConfigurationProvider) {  
    // This assert only runs when assertions are enabled. Otherwise a null provider is accepted
    // until injectMembers calls get().
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  public static MembersInjector<SurveyHelper> create(Provider<FeatureConfigurationProvider> featureConfigurationProvider) {  
      return new SurveyHelper_MembersInjector(featureConfigurationProvider);
  }

  @Override
  public void injectMembers(SurveyHelper instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field access works because this class is in SurveyHelper's package and the field is
    // package-private.
    instance.featureConfigurationProvider = featureConfigurationProvider.get();
  }

}
