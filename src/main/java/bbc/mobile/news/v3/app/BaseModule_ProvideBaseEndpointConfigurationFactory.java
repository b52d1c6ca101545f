/*
 * Factory that asks the module for an endpoints configuration on each get; since the module builds
 * a new production configuration every time, each get returns a fresh object.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideBaseEndpointConfigurationFactory implements Factory<BaseEndpointsConfiguration> {
  private final BaseModule module;

  public BaseModule_ProvideBaseEndpointConfigurationFactory(BaseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseEndpointsConfiguration get() {  
    // A null from the module is turned into an exception carrying this message.
    return Preconditions.checkNotNull(
        module.provideBaseEndpointConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseEndpointsConfiguration> create(BaseModule module) {
    return new BaseModule_ProvideBaseEndpointConfigurationFactory(module);
  }
}
