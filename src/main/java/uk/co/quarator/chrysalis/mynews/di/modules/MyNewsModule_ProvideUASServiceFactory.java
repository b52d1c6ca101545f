/*
 * Supplies a UASService to the dependency graph. get() resolves a FollowsManager from its provider
 * and hands it to MyNewsModule.provideUASService, and the result is checked for null on the way
 * out. The static create and provideUASService let callers build the factory, or call the module,
 * without an instance. This class keeps no UASService between calls.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.uas.UASService;
import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideUASServiceFactory implements Factory<UASService> {
  public final Provider<FollowsManager> followsManagerProvider;

  public MyNewsModule_ProvideUASServiceFactory(Provider<FollowsManager> followsManagerProvider) {
    this.followsManagerProvider = followsManagerProvider;
  }

  @Override
  public UASService get() {
    // The FollowsManager is fetched on every call, so the scoping of its provider decides whether
    // calls share one.
    return provideUASService(followsManagerProvider.get());
  }

  public static MyNewsModule_ProvideUASServiceFactory create(Provider<FollowsManager> followsManagerProvider) {
    return new MyNewsModule_ProvideUASServiceFactory(followsManagerProvider);
  }

  public static UASService provideUASService(FollowsManager followsManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never enters the graph.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideUASService(followsManager));
  }
}
