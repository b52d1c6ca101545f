/*
 * Dagger factory that produces a Clock by calling the module's provideClock on every get.
 */
package bbc.mobile.news.v3.common.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for methods marked with {@link dagger.Provides}.
 */
public final class UtilsModule_ProvideClockFactory implements Factory<Clock> {
  private final UtilsModule module;
  public UtilsModule_ProvideClockFactory(UtilsModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override
  public Clock get() {  
    // Each get builds a new instance, and a null from provideClock becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideClock(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Clock> create(UtilsModule module) {  
    return new UtilsModule_ProvideClockFactory(module);
  }
}
