/*
 * Factory that asks its module for the analytics manager on every get and does not keep the
 * result.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final BaseModule module;

  public BaseModule_ProvideAnalyticsManagerFactory(BaseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {  
    // checkNotNull throws with this message if the module returns null, so callers never receive a
    // null manager.
    return Preconditions.checkNotNull(
        module.provideAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsManager> create(BaseModule module) {
    return new BaseModule_ProvideAnalyticsManagerFactory(module);
  }
}
