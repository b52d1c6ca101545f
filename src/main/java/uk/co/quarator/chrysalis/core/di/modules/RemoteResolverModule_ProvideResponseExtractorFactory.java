/*
 * Exposes the BaseResponse deserialiser that the resolver's network repository decodes replies
 * with. get() and the static provideResponseExtractor both ask RemoteResolverModule, which calls
 * AblDeserializers.createDeserializer() again on each request.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

/**
 * This factory has no dependencies, so a single shared instance serves every caller.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteResolverModule_ProvideResponseExtractorFactory implements Factory<Repository.Deserialiser<BaseResponse>> {
  @Override
  public Repository.Deserialiser<BaseResponse> get() {
    return provideResponseExtractor();
  }

  public static RemoteResolverModule_ProvideResponseExtractorFactory create() {
    // The holder class keeps one factory instance without any synchronisation code, because the
    // JVM initialises InstanceHolder only once, on first use.
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<BaseResponse> provideResponseExtractor() {
    return Preconditions.checkNotNullFromProvides(RemoteResolverModule.INSTANCE.provideResponseExtractor());
  }

  public static final class InstanceHolder {
    public static final RemoteResolverModule_ProvideResponseExtractorFactory INSTANCE = new RemoteResolverModule_ProvideResponseExtractorFactory();
  }
}
