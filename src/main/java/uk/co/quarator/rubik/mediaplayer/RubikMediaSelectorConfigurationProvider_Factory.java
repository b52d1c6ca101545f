/*
 * Builds RubikMediaSelectorConfigurationProvider objects for Dagger. get() reads the secure base
 * URL and the agent config from their javax.inject providers and hands them to newInstance in
 * constructor order. A new provider object is made on each get(). The media selector configuration
 * itself is built later, each time that object's get() is called. create() wraps the two
 * providers, and newInstance needs no providers.
 */
package uk.co.quarator.rubik.mediaplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RubikMediaSelectorConfigurationProvider_Factory implements Factory<RubikMediaSelectorConfigurationProvider> {
  public final Provider<SecureMediaSelectorBaseUrl> secureMediaSelectorBaseUrlProvider;

  public final Provider<SmpAgentConfig> smpAgentConfigProvider;

  public RubikMediaSelectorConfigurationProvider_Factory(Provider<SecureMediaSelectorBaseUrl> secureMediaSelectorBaseUrlProvider, Provider<SmpAgentConfig> smpAgentConfigProvider) {
    this.secureMediaSelectorBaseUrlProvider = secureMediaSelectorBaseUrlProvider;
    this.smpAgentConfigProvider = smpAgentConfigProvider;
  }

  @Override
  public RubikMediaSelectorConfigurationProvider get() {
    // Both providers are read before construction starts, so a provider that throws makes get()
    // throw with no object built.
    return newInstance(secureMediaSelectorBaseUrlProvider.get(), smpAgentConfigProvider.get());
  }

  public static RubikMediaSelectorConfigurationProvider_Factory create(Provider<SecureMediaSelectorBaseUrl> secureMediaSelectorBaseUrlProvider, Provider<SmpAgentConfig> smpAgentConfigProvider) {
    return new RubikMediaSelectorConfigurationProvider_Factory(secureMediaSelectorBaseUrlProvider, smpAgentConfigProvider);
  }

  public static RubikMediaSelectorConfigurationProvider newInstance(SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl, SmpAgentConfig smpAgentConfig) {
    return new RubikMediaSelectorConfigurationProvider(secureMediaSelectorBaseUrl, smpAgentConfig);
  }
}
