/*
 * Supplies the ResolverUrlBuilder that joins a resolver base address with the link to resolve.
 * get() and the static provideUrlBuilder both go through RemoteResolverModule, which constructs a
 * new builder on every call.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.remoteresolver.ResolverUrlBuilder;

/**
 * This factory has no dependencies, so a single shared instance serves every caller.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteResolverModule_ProvideUrlBuilderFactory implements Factory<ResolverUrlBuilder> {
  @Override
  public ResolverUrlBuilder get() {
    return provideUrlBuilder();
  }

  public static RemoteResolverModule_ProvideUrlBuilderFactory create() {
    // Every create() returns the same instance, created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static ResolverUrlBuilder provideUrlBuilder() {
    return Preconditions.checkNotNullFromProvides(RemoteResolverModule.INSTANCE.provideUrlBuilder());
  }

  public static final class InstanceHolder {
    public static final RemoteResolverModule_ProvideUrlBuilderFactory INSTANCE = new RemoteResolverModule_ProvideUrlBuilderFactory();
  }
}
