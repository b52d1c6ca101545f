/*
 * A Dagger Factory that yields the VariantTestingManager by calling the module's provide method
 * with the application and feature configuration taken from their providers. Each get() calls the
 * module again, so this class keeps no instance itself.
 */
package bbc.mobile.news.v3.common.varianttesting;

import android.app.Application;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VariantTestingModule_ProvideVariantTestingManagerFactory implements Factory<VariantTestingManager> {
  private final VariantTestingModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise null arguments are stored as
   * given.
   */
  public VariantTestingModule_ProvideVariantTestingManagerFactory(VariantTestingModule module, Provider<Application> applicationProvider, Provider<FeatureConfigurationProvider> featureConfigurationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  @Override
  public VariantTestingManager get() {    
    // The application provider is read first, then the feature configuration; a null result throws
    // a NullPointerException with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideVariantTestingManager(applicationProvider.get(), featureConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that does the same as the constructor.
   */
  public static Factory<VariantTestingManager> create(VariantTestingModule module, Provider<Application> applicationProvider, Provider<FeatureConfigurationProvider> featureConfigurationProvider) {  
    return new VariantTestingModule_ProvideVariantTestingManagerFactory(module, applicationProvider, featureConfigurationProvider);
  }
}
