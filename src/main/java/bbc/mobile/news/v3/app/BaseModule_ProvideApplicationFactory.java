/*
 * Factory that returns the module's Application on every get and throws instead of returning null.
 */
package bbc.mobile.news.v3.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideApplicationFactory implements Factory<Application> {
  private final BaseModule module;

  public BaseModule_ProvideApplicationFactory(BaseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {  
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the given module; the module is not called until get.
   */
  public static Factory<Application> create(BaseModule module) {
    return new BaseModule_ProvideApplicationFactory(module);
  }
}
