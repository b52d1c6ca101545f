/*
 * Provides the OkHttp-backed Repository, keyed by String with FetchOptions. AblInteractorModule
 * builds it from the shared OkHttpClient and the BaseResponse deserialiser, adding a main-thread
 * logging check to the source. get() draws both inputs on every call and builds a new repository
 * each time. The static method serves callers that hold the inputs, and it throws on a null
 * result.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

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
 * Unscoped: each get() asks the providers again and builds a new value through
 * AblInteractorModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AblInteractorModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, BaseResponse>> {
  // Input sources, set once by the constructor and read only in get().
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider;

  public AblInteractorModule_ProvideNetworkRepositoryFactory(Provider<OkHttpClient> okHttpClientProvider,
        Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, BaseResponse> get() {
    // Client first, then deserialiser, matching the module's parameter order.
    return provideNetworkRepository(okHttpClientProvider.get(), deserialiserProvider.get());
  }

  public static AblInteractorModule_ProvideNetworkRepositoryFactory create(Provider<OkHttpClient> okHttpClientProvider,
        Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    return new AblInteractorModule_ProvideNetworkRepositoryFactory(okHttpClientProvider,
          deserialiserProvider);
  }

  public static Repository<String, FetchOptions, BaseResponse> provideNetworkRepository(OkHttpClient okHttpClient,
        Repository.Deserialiser<BaseResponse> deserialiser) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideNetworkRepository(okHttpClient, deserialiser));
  }
}
