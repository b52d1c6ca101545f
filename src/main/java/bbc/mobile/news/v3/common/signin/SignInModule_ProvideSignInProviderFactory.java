/*
 * Dagger factory wrapping SignInModule.provideSignInProvider: each get() fetches the feature
 * configuration provider and calls the module method again.
 */
package bbc.mobile.news.v3.common.signin;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModule_ProvideSignInProviderFactory implements Factory<SignInProvider> {
  private final SignInModule module;
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  public SignInModule_ProvideSignInProviderFactory(
      SignInModule module,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider) {
    // These are plain asserts, checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  @Override
  public SignInProvider get() {  
    // Throws NullPointerException with this message if the module returns null. The shown module
    // method ends in either a cast provider or a new NoOpSignInProvider.
    return Preconditions.checkNotNull(
        module.provideSignInProvider(featureConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignInProvider> create(
      SignInModule module,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider) {    
    return new SignInModule_ProvideSignInProviderFactory(module, featureConfigurationProvider);
  }
}
