/*
 * Gives Dagger a FollowsStateManager by calling MyNewsModule. Because it has no inputs, one shared
 * factory instance is enough, yet every get() produces a fresh manager, so state is never shared
 * through this binding.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.follows.FollowsStateManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideFollowsStateManagerFactory implements Factory<FollowsStateManager> {
  @Override
  public FollowsStateManager get() {
    return provideFollowsStateManager();
  }

  public static MyNewsModule_ProvideFollowsStateManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowsStateManager provideFollowsStateManager() {
    // The null check throws NullPointerException should the module ever return null.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideFollowsStateManager());
  }

  /**
   * JVM class initialisation creates this single factory lazily and only once.
   */
  public static final class InstanceHolder {
    public static final MyNewsModule_ProvideFollowsStateManagerFactory INSTANCE = new MyNewsModule_ProvideFollowsStateManagerFactory();
  }
}
