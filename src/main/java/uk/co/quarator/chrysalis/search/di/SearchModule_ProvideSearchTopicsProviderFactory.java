/*
 * Supplies the SearchTopicsListProvider that SearchModule builds from an HTTP client, the app's
 * remote config use case and an Android Context. Nothing is resolved at construction, since
 * create() just stores the three providers. get() forwards their values through the static
 * provideSearchTopicsProvider, which also rejects a null result from the module.
 */
package uk.co.quarator.chrysalis.search.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

/**
 * Supplies the SearchTopicsListProvider from SearchModule. Nothing is cached, so each get()
 * asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchTopicsProviderFactory implements Factory<SearchTopicsListProvider> {
  // The search network service factory takes the same client type, and this one is resolved at
  // build time too.
  public final Provider<BBCHttpClient> authBBCHttpClientProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<Context> contextProvider;

  public SearchModule_ProvideSearchTopicsProviderFactory(Provider<BBCHttpClient> authBBCHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<Context> contextProvider) {
    this.authBBCHttpClientProvider = authBBCHttpClientProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchTopicsListProvider get() {
    // Resolution runs client, then remote config, then context, and a failure in any provider
    // stops the module call.
    return provideSearchTopicsProvider(authBBCHttpClientProvider.get(), appConfigUseCaseProvider.get(), contextProvider.get());
  }

  public static SearchModule_ProvideSearchTopicsProviderFactory create(Provider<BBCHttpClient> authBBCHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<Context> contextProvider) {
    return new SearchModule_ProvideSearchTopicsProviderFactory(authBBCHttpClientProvider, appConfigUseCaseProvider, contextProvider);
  }

  public static SearchTopicsListProvider provideSearchTopicsProvider(BBCHttpClient authBBCHttpClient, AppConfigUseCase appConfigUseCase, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchTopicsProvider(authBBCHttpClient, appConfigUseCase, context));
  }
}
