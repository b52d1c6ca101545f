/*
 * Supplies the SearchNetworkService that SearchModule builds over an HTTP client. create() stores
 * the client provider unresolved. get() hands the resolved client to the static
 * provideSearchNetworkService, which calls the module and rejects a null result.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.search.network.SearchNetworkService;
import uk.co.quarator.httpclient.BBCHttpClient;

/**
 * Supplies the SearchNetworkService from SearchModule. Nothing is cached, so each get()
 * asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchNetworkServiceFactory implements Factory<SearchNetworkService> {
  // Resolved at build time, so each service receives whatever client the graph yields at that
  // moment.
  public final Provider<BBCHttpClient> authBBCHttpClientProvider;

  public SearchModule_ProvideSearchNetworkServiceFactory(Provider<BBCHttpClient> authBBCHttpClientProvider) {
    this.authBBCHttpClientProvider = authBBCHttpClientProvider;
  }

  @Override
  public SearchNetworkService get() {
    return provideSearchNetworkService(authBBCHttpClientProvider.get());
  }

  public static SearchModule_ProvideSearchNetworkServiceFactory create(Provider<BBCHttpClient> authBBCHttpClientProvider) {
    return new SearchModule_ProvideSearchNetworkServiceFactory(authBBCHttpClientProvider);
  }

  public static SearchNetworkService provideSearchNetworkService(BBCHttpClient authBBCHttpClient) {
    // checkNotNullFromProvides throws rather than letting a null service be injected.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchNetworkService(authBBCHttpClient));
  }
}
