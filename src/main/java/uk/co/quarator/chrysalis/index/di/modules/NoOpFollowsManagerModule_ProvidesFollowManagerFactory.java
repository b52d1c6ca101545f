/*
 * Supplies the disabled FollowsManager. The factory needs no dependencies, so create always hands
 * back one shared factory. Each get still asks the module again, and the module builds a new
 * manager object on every call.
 */
package uk.co.quarator.chrysalis.index.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoOpFollowsManagerModule_ProvidesFollowManagerFactory implements Factory<FollowsManager> {
  @Override
  public FollowsManager get() {
    return providesFollowManager();
  }

  public static NoOpFollowsManagerModule_ProvidesFollowManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowsManager providesFollowManager() {
    return Preconditions.checkNotNullFromProvides(NoOpFollowsManagerModule.INSTANCE.providesFollowManager());
  }

  /**
   * The shared factory is created when this holder class is first used, which happens on the first
   * call to create.
   */
  public static final class InstanceHolder {
    public static final NoOpFollowsManagerModule_ProvidesFollowManagerFactory INSTANCE = new NoOpFollowsManagerModule_ProvidesFollowManagerFactory();
  }
}
