/*
 * Supplies the colca repository that search pages are fetched through. It is keyed by a String
 * url, takes FetchOptions and yields RawSearchResponse, the same shape that SearchRepositoryImpl
 * wraps. create() only stores the two providers, and get() passes the resolved OkHttpClient and
 * response deserialiser to the static provideNetworkRepository, which calls SearchModule.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;

/**
 * Supplies the search network repository from SearchModule. Nothing is cached, so each get()
 * asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, RawSearchResponse>> {
  public final Provider<OkHttpClient> okhttpProvider;

  // Yields a Repository.Deserialiser for RawSearchResponse, which is handed to the module together
  // with the client.
  public final Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider;

  public SearchModule_ProvideNetworkRepositoryFactory(Provider<OkHttpClient> okhttpProvider, Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider) {
    this.okhttpProvider = okhttpProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, RawSearchResponse> get() {
    // The client is resolved before the deserialiser, and a provider that throws stops the build
    // before the module is called.
    return provideNetworkRepository(okhttpProvider.get(), deserialiserProvider.get());
  }

  public static SearchModule_ProvideNetworkRepositoryFactory create(Provider<OkHttpClient> okhttpProvider, Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider) {
    return new SearchModule_ProvideNetworkRepositoryFactory(okhttpProvider, deserialiserProvider);
  }

  public static Repository<String, FetchOptions, RawSearchResponse> provideNetworkRepository(OkHttpClient okhttp, Repository.Deserialiser<RawSearchResponse> deserialiser) {
    // A null repository from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideNetworkRepository(okhttp, deserialiser));
  }
}
