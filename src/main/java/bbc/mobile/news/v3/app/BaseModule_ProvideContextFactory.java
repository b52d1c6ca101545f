/*
 * Factory that returns the module's Application as a Context on every get, throwing if it is null.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideContextFactory implements Factory<Context> {
  private final BaseModule module;

  public BaseModule_ProvideContextFactory(BaseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    // This is the same Application object that the module's Application binding returns.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(BaseModule module) {
    return new BaseModule_ProvideContextFactory(module);
  }
}
