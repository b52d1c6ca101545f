/*
 * Builds the resolver's network repository on demand. get() fetches an OkHttpClient and the
 * BaseResponse deserialiser from their providers and hands both to the static
 * provideNetworkRepository. That method delegates to the Kotlin module object and rejects a null
 * result. create() is how the component constructs this factory with its two providers.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

/**
 * Supplies the resolver's network repository from RemoteResolverModule. Nothing is cached, so each
 * get() asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteResolverModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, BaseResponse>> {
  // Supplies the HTTP client that the network source sends requests through.
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider;

  public RemoteResolverModule_ProvideNetworkRepositoryFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, BaseResponse> get() {
    // Both dependencies are resolved at call time, so each get() can receive new instances where
    // those bindings are unscoped, as the deserialiser's is in RemoteResolverModule.
    return provideNetworkRepository(okHttpClientProvider.get(), deserialiserProvider.get());
  }

  public static RemoteResolverModule_ProvideNetworkRepositoryFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    return new RemoteResolverModule_ProvideNetworkRepositoryFactory(okHttpClientProvider, deserialiserProvider);
  }

  public static Repository<String, FetchOptions, BaseResponse> provideNetworkRepository(OkHttpClient okHttpClient, Repository.Deserialiser<BaseResponse> deserialiser) {
    // A null from the module raises a NullPointerException here instead of reaching injected code.
    return Preconditions.checkNotNullFromProvides(RemoteResolverModule.INSTANCE.provideNetworkRepository(okHttpClient, deserialiser));
  }
}
