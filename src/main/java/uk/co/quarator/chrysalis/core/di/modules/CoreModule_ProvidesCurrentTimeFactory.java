/*
 * Supplies the CurrentTime source from CoreModule's providesCurrentTime, which takes no arguments.
 * The factory has no dependencies, so every call to create() returns the same stateless factory
 * from InstanceHolder.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvidesCurrentTimeFactory implements Factory<CurrentTime> {
  @Override
  public CurrentTime get() {
    // Calls the module on each get(). The factory does not keep the CurrentTime it returned
    // before.
    return providesCurrentTime();
  }

  public static CoreModule_ProvidesCurrentTimeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentTime providesCurrentTime() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providesCurrentTime());
  }

  public static final class InstanceHolder {
    public static final CoreModule_ProvidesCurrentTimeFactory INSTANCE = new CoreModule_ProvidesCurrentTimeFactory();
  }
}
