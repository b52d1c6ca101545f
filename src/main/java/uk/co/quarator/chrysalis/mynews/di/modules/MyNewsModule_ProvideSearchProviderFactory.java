/*
 * Supplies SearchProvider to Dagger from the HTTP client and app config providers. Each get()
 * resolves both, and MyNewsModule builds a new SearchProvider over its own NetworkServiceImpl. The
 * static method null-checks the result.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.search.SearchProvider;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideSearchProviderFactory implements Factory<SearchProvider> {
  public final Provider<BBCHttpClient> bbcHttpClientProvider;

  /**
   * The app config is passed straight to the search provider; the HTTP client is used only to make
   * the network service.
   */
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public MyNewsModule_ProvideSearchProviderFactory(Provider<BBCHttpClient> bbcHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.bbcHttpClientProvider = bbcHttpClientProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public SearchProvider get() {
    // Both providers are resolved per call, so searches from different injection sites use
    // separate providers.
    return provideSearchProvider(bbcHttpClientProvider.get(), appConfigUseCaseProvider.get());
  }

  public static MyNewsModule_ProvideSearchProviderFactory create(Provider<BBCHttpClient> bbcHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new MyNewsModule_ProvideSearchProviderFactory(bbcHttpClientProvider, appConfigUseCaseProvider);
  }

  /**
   * Static path that skips the providers when both values are already resolved.
   */
  public static SearchProvider provideSearchProvider(BBCHttpClient bbcHttpClient, AppConfigUseCase appConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideSearchProvider(bbcHttpClient, appConfigUseCase));
  }
}
